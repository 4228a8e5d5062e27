/*
 * Shows the voucher list screen. The injection hook builds a Dagger component from the app
 * component and a VoucherListModule that holds this activity, then fills this activity's fields.
 * The init hook shows the loading dialog through a(), sets up the list and the pull-to-refresh,
 * and then calls loadVouchers on b. Each pull on the refresh layout calls loadVouchers again. b()
 * dismisses the dialog and, when needed, also closes the refresh layout.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerVoucherListComponent;
import com.beltetec.zhangxunbao.di.module.VoucherListModule;
import com.beltetec.zhangxunbao.mvp.contract.VoucherContract;
import com.beltetec.zhangxunbao.mvp.presenter.VoucherListPresenter;
import com.beltetec.zhangxunbao.utils.DialogUtils;

/**
 * @description 代金券的列表界面
 */
public class VoucherListActivity extends com.jess.arms.base.c<VoucherListPresenter> implements VoucherContract.View2 {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_voucher)
    RecyclerView mRvVoucher;

    /**
     * Set by a() and passed to DialogUtils.dismissDialog in b(), so b() only dismisses the most
     * recent dialog that a() created.
     */
    private MaterialDialog progressDialog;

    /**
     * 布局
     */
    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_voucher_list;
    }

    /**
     * 注入依赖
     */
    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        // The module receives this activity, and inject fills its fields, so this must run before
        // any init code that uses the injected members.
        DaggerVoucherListComponent.builder().setAppComponent(appComponent)
                .setModule(new VoucherListModule(this))
                .build()
                .inject(this);
    }

    /**
     * 初始化数据
     */
    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("代金券");
        // The dialog is shown before the first load starts; b() dismisses it later.
        a();
        // The list gets its adapter from b.getAdapter() before loadVouchers runs, so the adapter
        // is already attached when the load begins.
        initRecyclerView();
        initRefreshLayout();
        b.loadVouchers();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        com.jess.arms.d.f.a(mRvVoucher, new LinearLayoutManager(this));
        // The adapter is taken from b rather than built here.
        mRvVoucher.setAdapter(b.getAdapter());
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        mRefreshLayout.a(false);
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.d.c() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                // A pull repeats the same loadVouchers call as the first load, but a() is not
                // called, so no loading dialog appears for a refresh.
                b.loadVouchers();
            }
        });
    }

    /**
     * 显示消息
     */
    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);
    }

    /**
     * 显示加载框
     */
    @Override
    public void a() {
        progressDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载", true);
    }

    /**
     * 隐藏加载框并结束刷新
     */
    @Override
    public void b() {
        DialogUtils.dismissDialog(progressDialog);
        // One method serves both the first load and a pull refresh: it always dismisses the
        // dialog, but calls l() on the refresh layout only when n() returns true.
        if (mRefreshLayout.n()) mRefreshLayout.l();
    }

    /**
     * 关闭界面
     */
    @Override
    public void c() {
        finish();
    }

}
