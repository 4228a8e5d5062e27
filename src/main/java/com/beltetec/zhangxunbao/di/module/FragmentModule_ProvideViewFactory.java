package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.OrderListContract;

import dagger.internal.Factory;

/**
 * Factory of FragmentModule.provideView: the order list tab as its presenter's view.
 */
public final class FragmentModule_ProvideViewFactory {
    private FragmentModule_ProvideViewFactory() {
    }

    public static Factory<OrderListContract.View2> create(FragmentModule module) {
        return module::provideView;
    }
}
