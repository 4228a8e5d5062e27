package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.BlankContract;

import dagger.internal.Factory;

/**
 * Factory of ActivityModule.provideView: the splash screen as its presenter's view.
 */
public final class SplashModelModule {
    private SplashModelModule() {
    }

    public static Factory<BlankContract.View2> provideView(ActivityModule module) {
        return module::provideView;
    }
}
