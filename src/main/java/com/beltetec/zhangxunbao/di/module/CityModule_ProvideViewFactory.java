package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.CityContract;

import dagger.internal.Factory;

/**
 * Factory of CityModule.provideView: the city picker as its presenter's view.
 */
public final class CityModule_ProvideViewFactory {
    private CityModule_ProvideViewFactory() {
    }

    public static Factory<CityContract.View2> provideView(CityModule module) {
        return module::provideView;
    }
}
