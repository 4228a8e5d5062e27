package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.PasswordContract;

import dagger.internal.Factory;

/**
 * Factory of ThingDetailsModule.provideView: the thing details screen as its presenter's view.
 */
public final class ThingDetailsModelModule {
    private ThingDetailsModelModule() {
    }

    public static Factory<PasswordContract.View2> provideView(ThingDetailsModule module) {
        return module::provideView;
    }
}
