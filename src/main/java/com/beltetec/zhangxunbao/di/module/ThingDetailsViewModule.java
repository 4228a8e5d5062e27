/*
 * Yields the thing details screen's PasswordContract.Model on demand by passing the provided
 * ThingDetailsModel through ThingDetailsModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.PasswordContract;
import com.beltetec.zhangxunbao.mvp.model.ThingDetailsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of ThingDetailsModule.provideModel: the PasswordContract.Model of the thing details screen.
 */
public final class ThingDetailsViewModule {
    private ThingDetailsViewModule() {
    }

    public static Factory<PasswordContract.Model> provideModel(ThingDetailsModule module, Provider<ThingDetailsModel> model) {
        // Each get() calls model.get() anew, so whether one ThingDetailsModel is reused depends on
        // the provider's scope.
        return () -> module.provideModel(model.get());
    }
}
