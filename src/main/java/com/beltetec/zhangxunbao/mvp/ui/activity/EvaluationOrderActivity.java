/*
 * Lets the user rate an order's service items, write a text, attach pictures and submit the
 * result. b(Bundle) reads order_id, sets up a four-column picture list whose adapter comes from
 * b.createAdapter, and asks b for the star items and the image picker. showEvaluationStars builds
 * one row per item with a default rating of 5 and records each rating bar in starRatingBars under
 * its pl_zhiduan key. submitEvaluation checks that rows exist and the text is not blank before
 * passing everything to b.submitEvaluation. showSubmitSuccess opens the evaluation details route
 * with its button hidden, and picker results reach b through onActivityResult.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerEvaluationOrderComponent;
import com.beltetec.zhangxunbao.di.module.OrderEvaluationModule;
import com.beltetec.zhangxunbao.mvp.common.SpacesItemDecoration;
import com.beltetec.zhangxunbao.mvp.contract.EvaluationContract;
import com.beltetec.zhangxunbao.mvp.model.entity.EvaluationStar;
import com.beltetec.zhangxunbao.mvp.presenter.EvaluatePresenter;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.SnackbarHelper;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluationOrderActivity extends com.jess.arms.base.c<EvaluatePresenter>
        implements EvaluationContract.View2 {

    @BindView(R.id.ll_evaluation_star)
    LinearLayout mLlEvaluationStar;
    @BindView(R.id.rv_pictures)
    RecyclerView mRvPictures;
    @BindView(R.id.et_evaluation)
    EditText mEtEvaluation;

    private RxPermissions permissions;
    private MaterialDialog loadingDialog;
    /**
     * Read once from the "order_id" extra and reused for loading the stars, for submitting and for
     * navigation after success.
     */
    private String orderId;

    //用于存放item evaluation star的view
    private Map<String, MaterialRatingBar> starRatingBars = new LinkedHashMap<>();

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_evaluation_order;
    }

    @Override
    public void a() {
        // Stored so that b() dismisses this same dialog.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this,
                "\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u5019...", true);
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        // The permission helper is created from this activity before the component is built.
        permissions = new RxPermissions(this);
        DaggerEvaluationOrderComponent
                .builder()
                .appComponent(appComponent)
                .evaluationOrderModule(new OrderEvaluationModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void a(@NonNull String message) {
        // Besides passing the message to com.jess.arms.d.d.a, this shows it in a snackbar anchored
        // on the text field.
        com.jess.arms.d.d.a(message);
        SnackbarHelper.showSnackbar(this, mEtEvaluation, message);
    }

    @Override
    public void showEvaluationStars(List<EvaluationStar> starNames) {
        // Every bar starts at 5, and the map holds the bars themselves rather than numbers. For
        // example, three items give three rows and three map entries with distinct keys, each
        // reporting whatever rating the user leaves on it.
        for (int i = 0; i < starNames.size(); i++) {
            View v = com.jess.arms.d.f.a(this, R.layout.item_evaluation_star);
            TextView textView = v.findViewById(R.id.tv_star_name);
            textView.setText(starNames.get(i).pl_name);
            MaterialRatingBar ratingBar = v.findViewById(R.id.rating_bar);
            ratingBar.setRating(5);
            starRatingBars.put(starNames.get(i).pl_zhiduan, ratingBar);
            mLlEvaluationStar.addView(v);
        }
    }

    @Override
    public void b() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("\u8bc4\u4ef7\u670d\u52a1");
        orderId = getIntent().getStringExtra("order_id");
        // The picture list and its adapter are set up before b is asked to load stars or set up
        // the picker.
        initRecyclerView();

        b.loadEvaluationStars(orderId);
        b.initImagePicker();
    }

    @Override
    public void c() {
        finish();
    }

    @Override
    public void showSubmitSuccess() {
        // Passes is_visible_button as false so the details screen keeps its order button hidden;
        // the order id is passed on under the same key.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/order/evaluation/details").withString("order_id", orderId).withBoolean("is_visible_button", false).navigation();
    }

    @OnClick(R.id.btn_submit_evaluation)
    public void submitEvaluation() {
        // An empty map means no star rows were received, so the user is asked to reload instead of
        // submitting. Blank text triggers a toast, and in both cases no request is made.
        if (starRatingBars.size() == 0) {
            a("\u8bf7\u91cd\u65b0\u5c1d\u8bd5\u52a0\u8f7d\u754c\u9762");
        } else if (StringUtils2.isBlank(mEtEvaluation.getText().toString())) {
            ToastUtils.showShortSafe("\u8bc4\u4ef7\u4e0d\u80fd\u4e3a\u7a7a\u54e6...");
        } else {
            // Both user ids are read from the intent at click time and may be null if the opener
            // did not supply them.
            String masterUserId = getIntent().getStringExtra("user_master_id");
            String companyUserId = getIntent().getStringExtra("user_company_id");
            b.submitEvaluation(orderId, masterUserId, companyUserId,
                    mEtEvaluation.getText().toString(), starRatingBars);
        }
    }

    public void initRecyclerView() {
        com.jess.arms.d.f.a(mRvPictures, new GridLayoutManager(this, 4));
        mRvPictures.addItemDecoration(new SpacesItemDecoration(this));
        // The adapter comes from b, so b owns the picture list that the submission uses.
        mRvPictures.setAdapter(b.createAdapter());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded without filtering, so b must check requestCode and resultCode
        // itself.
        b.handleImagePickResult(requestCode, resultCode, data);
    }
}
