// Stand-in for MVPArms (not served): BaseActivity under its real names (initView, initData,
// setupActivityComponent, mPresenter) over the obfuscated com.jess.arms.base.c, which does the work.
package com.jess.arms.base;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;

public abstract class BaseActivity<P> extends c<P> {
    protected P mPresenter;

    public abstract int initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setupActivityComponent(AppComponent appComponent);

    @Override
    public int a(Bundle savedInstanceState) {
        return initView(savedInstanceState);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        setupActivityComponent((AppComponent) appComponent);
        mPresenter = b; // injected into field b by com.jess.arms.base.d
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter = null;
    }
}
