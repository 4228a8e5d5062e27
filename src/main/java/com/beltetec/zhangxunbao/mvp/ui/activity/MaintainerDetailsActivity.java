/*
 * Shows the detail screen for the work_id passed in the intent. Setup attaches the evaluation
 * list, requests the detail for that id, and routes the refresh layout's load-more callback to
 * loadMoreEvaluations with the same id. showMaintainerDetail sets the toolbar title from the
 * result. Three buttons open DesignatedMerchantActivity with the id, call contactMaintainer, or
 * scroll the list back to the top.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.MaintainerDetailsComponentImpl;
import com.beltetec.zhangxunbao.di.module.MaintainerDetailsModule;
import com.beltetec.zhangxunbao.mvp.contract.MaintainerDetailContract;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerDetail;
import com.beltetec.zhangxunbao.mvp.presenter.MaintainerDetailPresenter;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.SnackbarHelper;
import com.beltetec.zhangxunbao.utils.ViewAnimHelper;

public class MaintainerDetailsActivity extends com.jess.arms.base.c<MaintainerDetailPresenter> implements MaintainerDetailContract.View2 {

    @BindView(R.id.toolbar_title)
    TextView mTvToolBarTitle;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.rv_maintainer_details)
    RecyclerView mRvMaintainerDetails;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_jump_getdaxiaolei)
    Button mBtnJumpDaXiaoLei;
    @BindView(R.id.btn_reservation_now)
    Button mBtnReservationNow;
    @BindView(R.id.fab_scroll_top)
    FloatingActionButton mFabScrollTop;
    private MaterialDialog loadingDialog;
    /**
     * Read once in b(Bundle), then reused by the load-more callback and the
     * DesignatedMerchantActivity launch; null if the extra is absent.
     */
    String workId;
    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_maintainer_details;
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        MaintainerDetailsComponentImpl
                .builder()
                .setAppComponent(appComponent)
                .setModule(new MaintainerDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // The reservation button is made visible only when the extra is true; otherwise firstPage
        // is set to true on b, and the button keeps its layout visibility.
        if (getIntent().getBooleanExtra("is_visible_button", false)) {
            mBtnReservationNow.setVisibility(View.VISIBLE);
        } else {
            b.firstPage = true;
        }
        if (getIntent().getBooleanExtra("is_homefragment", false)) {
        }
        workId = getIntent().getStringExtra("work_id");
        initRecyclerView();
        b.requestMaintainerDetail(workId);
        mRefreshLayout.b(false);
        // Every load-more gesture asks for more evaluations of the same workId stored in the
        // field.
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.d.a_2() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                b.loadMoreEvaluations(workId);
            }
        });
    }

    private void initRecyclerView() {
        com.jess.arms.d.f.a(mRvMaintainerDetails, new LinearLayoutManager(this));
        // The adapter comes from getEvaluationAdapter(this); showLoading calls the same getter
        // again to attach an empty view.
        mRvMaintainerDetails.setAdapter(b.getEvaluationAdapter(this));
    }

    @Override
    public void a() {
        // The returned dialog is stored so b() can dismiss it; a second call replaces the field,
        // leaving only the newer dialog for b() to dismiss.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载，请稍候...", false);
    }

    @Override
    public void b() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showLoading() {
        // No spinner is shown here: view_empty_evaluation is set as the empty view of the
        // evaluation adapter, tied to the recycler view.
        b.getEvaluationAdapter(this).setEmptyView(R.layout.view_empty_evaluation, mRvMaintainerDetails);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.m();
    }

    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        SnackbarHelper.showSnackbar(this, mCoordinatorLayout, message);
    }

    @Override
    public void c() {
        finish();
    }

    @Override
    public void showMaintainerDetail(MaintainerDetail maintainerDetail) {
        // user_type "3" gets a fixed engineer title; any other value, null included, shows
        // company_name instead.
        if ("3".equals(maintainerDetail.user_type)) {
            mTvToolBarTitle.setText("工程师详情");
        } else {
            mTvToolBarTitle.setText(maintainerDetail.company_name);
        }
    }


    @Override
    public void showFollowState(boolean followed) {
        mRefreshLayout.d(true);
    }

    @OnClick({R.id.btn_jump_getdaxiaolei})
    public void onClick() {
        Intent intent = new Intent(this, DesignatedMerchantActivity.class);
        // The next screen receives the same work_id this screen was opened with.
        intent.putExtra("work_id", workId);
        startActivity(intent);
    }
    @OnClick({R.id.btn_reservation_now})
    public void reservationNow() {
        b.contactMaintainer();
    }

    @OnClick({R.id.fab_scroll_top})
    public void scorllToTop() {
        // Jumps straight to the first item without smooth scrolling, then animates the button
        // through ViewAnimHelper.
        mRvMaintainerDetails.scrollToPosition(0);
        ViewAnimHelper.getInstance().startAnimation(mFabScrollTop);
    }
}
