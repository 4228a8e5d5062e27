/*
 * Exposes HomeModule.provideModel to Dagger as a lazily evaluated Factory.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.HomeContract;
import com.beltetec.zhangxunbao.mvp.model.HomeModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of HomeModule.provideModel: the HomeContract.Model of the home tab.
 */
public final class HomeModule_ProvideModelFactory {
    private HomeModule_ProvideModelFactory() {
    }

    public static Factory<HomeContract.Model> create(HomeModule module, Provider<HomeModel> model) {
        // Every get fetches a HomeModel from the provider and returns it through the module; any
        // reuse comes from the provider.
        return () -> module.provideModel(model.get());
    }
}
