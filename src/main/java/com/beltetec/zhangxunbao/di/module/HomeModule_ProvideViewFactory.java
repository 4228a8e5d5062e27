package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.HomeContract;

import dagger.internal.Factory;

/**
 * Factory of HomeModule.provideView: the home tab as its presenter's view.
 */
public final class HomeModule_ProvideViewFactory {
    private HomeModule_ProvideViewFactory() {
    }

    public static Factory<HomeContract.View2> create(HomeModule module) {
        return module::provideView;
    }
}
