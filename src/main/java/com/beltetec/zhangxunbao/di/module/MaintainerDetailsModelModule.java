package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.MaintainerDetailContract;

import dagger.internal.Factory;

/**
 * Factory of MaintainerDetailsModule.provideView: the maintainer page as its presenter's view.
 */
public final class MaintainerDetailsModelModule {
    private MaintainerDetailsModelModule() {
    }

    public static Factory<MaintainerDetailContract.View> provideView(MaintainerDetailsModule module) {
        return module::provideView;
    }
}
