/*
 * Yields the splash screen's BlankContract.Model on demand by handing the provided SimpleModel to
 * ActivityModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.BlankContract;
import com.beltetec.zhangxunbao.mvp.model.SimpleModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of ActivityModule.provideModel: the BlankContract.Model of the splash screen.
 */
public final class SplashViewModule {
    private SplashViewModule() {
    }

    public static Factory<BlankContract.Model> provideModel(ActivityModule module, Provider<SimpleModel> model) {
        // Each get() asks the provider again, so whether one SimpleModel is shared rests on the
        // provider's scope.
        return () -> module.provideModel(model.get());
    }
}
