package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.MaintainerSearchContract;

import dagger.internal.Factory;

/**
 * Factory of MaintainerListModule.provideView: the maintainer list as its presenter's view.
 */
public final class MaintainerListModelModule {
    private MaintainerListModelModule() {
    }

    public static Factory<MaintainerSearchContract.View> provideView(MaintainerListModule module) {
        return module::provideView;
    }
}
