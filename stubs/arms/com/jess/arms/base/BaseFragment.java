// Stand-in for MVPArms (not served): BaseFragment under its real names (initView, initData,
// setupFragmentComponent, mPresenter) over the obfuscated com.jess.arms.base.e, which does the work.
package com.jess.arms.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;

public abstract class BaseFragment<P> extends e<P> {
    protected P mPresenter;

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setupFragmentComponent(AppComponent appComponent);

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        setupFragmentComponent((AppComponent) appComponent);
        mPresenter = b_3; // injected into field b_3 by com.jess.arms.base.f
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter = null;
    }
}
