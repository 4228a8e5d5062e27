/*
 * Shows the user's points history in a RecyclerView wrapped by a SmartRefreshLayout, both built in
 * code. After Dagger injection, b(Bundle) builds the views, takes the adapter from b, wires two
 * listeners that call loadJifen(true) and loadJifen(false), and starts with loadJifen(true); the
 * View2 callbacks let the adapter be swapped and the layout's state be changed.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltetec.zhangxunbao.di.component.DaggerJifenDetailComponent;
import com.beltetec.zhangxunbao.di.module.JifenDetailModule;
import com.beltetec.zhangxunbao.mvp.contract.PointsContract;
import com.beltetec.zhangxunbao.mvp.presenter.JifenPresenter;

/**
 * 积分明细: the user's points history, pull to refresh, scroll to the end for more.
 */
public class JifenDetailActivity extends com.jess.arms.base.c<JifenPresenter> implements PointsContract.View2 {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvJifen;

    @Override
    public int a(Bundle savedInstanceState) {
        // Returns 0; the content view is built in code in b(Bundle).
        return 0;
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        // Builds the component from the app component and a module holding this view, then injects
        // this activity.
        DaggerJifenDetailComponent.builder()
                .setAppComponent(appComponent)
                .setJifenDetailModule(new JifenDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("积分明细");
        // Null attributes, since the layout is created in code, not inflated.
        mRefreshLayout = new SmartRefreshLayout(this, null);
        mRvJifen = new RecyclerView(this);
        mRefreshLayout.addView(mRvJifen, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mRefreshLayout);
        // A RecyclerView without a layout manager lays out no items.
        mRvJifen.setLayoutManager(new LinearLayoutManager(this));
        mRvJifen.setAdapter(b.getJifenAdapter());
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.d.c() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                b.loadJifen(true);
            }
        });
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.d.a_2() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                b.loadJifen(false);
            }
        });
        // The same call the first listener makes, issued once at start-up so data is requested
        // without a gesture.
        b.loadJifen(true);
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        mRvJifen.setAdapter(adapter);
    }

    /**
     * Whether more pages can be loaded.
     */
    @Override
    public void showEmpty(boolean visible) {
        mRefreshLayout.a(visible);
    }

    @Override
    public void b() {
        // Runs both guarded pairs that MessageListActivity splits between b() and stopRefresh().
        if (mRefreshLayout.n()) mRefreshLayout.l();
        if (mRefreshLayout.o()) mRefreshLayout.m();
    }

    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
        finish();
    }
}
