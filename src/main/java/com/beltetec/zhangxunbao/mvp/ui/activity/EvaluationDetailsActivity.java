/*
 * Shows one stored evaluation of an order as read-only views: one star row per rated item, the
 * avatar, a photo grid, the text and up to two replies. b(Bundle) reads order_id and
 * is_visible_button from the intent, shows the order-details button only when asked, and passes
 * the id to b.loadEvaluation. showEvaluation then fills every view from the Evaluation it
 * receives. a() stores a loading dialog in loadingDialog and b() dismisses that same dialog. The
 * order-details button opens the "/order/details" route with the order id read at start-up.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.lzy.ninegrid.ImageInfo;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerEvaluationDetailsComponent;
import com.beltetec.zhangxunbao.di.module.EvaluationDetailsModule;
import com.beltetec.zhangxunbao.mvp.contract.EvaluationDetailContract;
import com.beltetec.zhangxunbao.mvp.model.entity.Evaluation;
import com.beltetec.zhangxunbao.mvp.presenter.EvaluationPresenter;
import com.beltetec.zhangxunbao.mvp.ui.widget.ExtendsNineGrid;
import com.beltetec.zhangxunbao.mvp.ui.widget.NewNineGridClick;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluationDetailsActivity extends com.jess.arms.base.c<EvaluationPresenter>
        implements EvaluationDetailContract.View2 {

    /**
     * Star rows are only ever appended here and nothing removes them, so each call of
     * showEvaluation adds a full new set below any rows already present.
     */
    @BindView(R.id.ll_evaluation_star)
    LinearLayout mLlEvaluationStar;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvHeadPortrait;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickname;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_evaluation_content)
    TextView mTvEvaluationContent;
    @BindView(R.id.tv_engineer_reply)
    TextView mTvEngineerReply;
    @BindView(R.id.tv_enterprise_reply)
    TextView mTvEnterpriseReply;
    /**
     * Hidden for good when the evaluation has no photos, because nothing here sets it back to
     * VISIBLE.
     */
    @BindView(R.id.ngv_picture)
    ExtendsNineGrid mNrvPicture;
    @BindView(R.id.btn_to_order_detail)
    Button mBtnToOrderDetail;

    private MaterialDialog loadingDialog;
    /**
     * Set once in b(Bundle) from the "order_id" extra and used again by jumpToOrderDetails, so the
     * button opens the same order whose evaluation is shown.
     */
    private String orderId;

    private Map<String, MaterialRatingBar> starRatingBars = new LinkedHashMap<>();

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_evaluation_details;
    }

    @Override
    public void a() {
        // The dialog is kept in a field so that b() dismisses this exact instance rather than some
        // other dialog.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this,
                "\u6b63\u5728\u52a0\u8f7d\u4e2d,\u8bf7\u7a0d\u5019", false);
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        // Builds the component from the app component plus a module wrapping this activity as the
        // contract view, then injects this activity's fields; this must happen before b(Bundle)
        // uses b.
        DaggerEvaluationDetailsComponent
                .builder()
                .appComponent(appComponent)
                .evaluationDetailsModule(new EvaluationDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showEvaluation(Evaluation evaluation) {

        // json_array is read with no null check, so it must be non-null; an empty list adds no
        // rows. Rows follow list order, for example two items give two rows, each showing
        // getPl_name beside a bar set to getScoresd.
        for (int i = 0; i < evaluation.json_array.size(); i++) {
            View v = com.jess.arms.d.f.a(this, R.layout.item_evaluation_star);
            TextView textView = v.findViewById(R.id.tv_star_name);
            textView.setText(evaluation.json_array.get(i).getPl_name());
            MaterialRatingBar ratingBar = v.findViewById(R.id.rating_bar);
            ratingBar.setRating(evaluation.json_array.get(i).getScoresd());
            mLlEvaluationStar.addView(v);
        }
        // The avatar is requested only when its url is non-null; otherwise the image view keeps
        // whatever its layout gives it. A GlideImageConfig aimed at mIvHeadPortrait goes to
        // loadImage on the loader reached through the application context.
        if (evaluation.avatar != null) {
            ((com.jess.arms.base.b) getApplicationContext()).a().e().loadImage(this,
                    GlideImageConfig.builder()
                            .cacheStrategy(3)
                            .url(evaluation.avatar)
                            .imageView(mIvHeadPortrait)
                            .build());
        }
        // A null or empty photo_list hides the grid. Otherwise each photo becomes one ImageInfo in
        // the same order, with img_original passed to both its b and its a, so three photos give a
        // three-entry adapter.
        if (evaluation.photo_list != null && evaluation.photo_list.size() > 0) {
            List<ImageInfo> imageInfoList = new ArrayList<>();
            for (int i = 0; i < evaluation.photo_list.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                Evaluation.PhotoListBean photo = evaluation.photo_list.get(i);
                imageInfo.b(photo.img_original);
                imageInfo.a(photo.img_original);
                imageInfoList.add(imageInfo);
            }
            mNrvPicture.setAdapter(new NewNineGridClick(this, imageInfoList));
        } else {
            mNrvPicture.setVisibility(View.GONE);
        }
        mTvNickname.setText(evaluation.user_name);
        mTvTime.setText(evaluation.add_time);
        // Blank content hides the text view and non-blank content fills it; the view is never
        // switched back to VISIBLE in this class.
        if (StringUtils2.isBlank(evaluation.content)) {
            mTvEvaluationContent.setVisibility(View.GONE);
        } else {
            mTvEvaluationContent.setText(evaluation.content);
        }
        // Each reply view is switched to VISIBLE only when its text is non-blank, and a fixed
        // label goes before the text; a blank reply leaves the view as the layout set it.
        if (StringUtils2.isNotBlank(evaluation.hf_content)) {
            mTvEngineerReply.setText("\u670d\u52a1\u4eba\u5458\uff1a " + evaluation.hf_content);
            mTvEngineerReply.setVisibility(View.VISIBLE);
        }
        if (StringUtils2.isNotBlank(evaluation.qyhf_content)) {
            mTvEnterpriseReply.setText("\u4f01\u4e1a\uff1a " + evaluation.qyhf_content);
            mTvEnterpriseReply.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void b() {
        // Dismisses the dialog that a() stored, if any.
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // The title is fixed. The order id is read before loading starts, because loadEvaluation
        // receives it as its only argument.
        setTitle("\u8bc4\u4ef7\u8be6\u60c5");
        orderId = getIntent().getStringExtra("order_id");
        // The button stays hidden unless the extra is true, with false as the default.
        // EvaluationOrderActivity opens this screen with false, so after submitting an evaluation
        // the user does not see the button.
        if(getIntent().getBooleanExtra("is_visible_button",false))
            mBtnToOrderDetail.setVisibility(View.VISIBLE);
        b.loadEvaluation(orderId);
    }

    @Override
    public void c() {
        finish();
    }

    @OnClick(R.id.btn_to_order_detail)
    public void jumpToOrderDetails() {
        // Navigates through ARouter with the same "order_id" key that this screen reads from its
        // own intent.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/order/details").withString("order_id", orderId).navigation();
    }
}
