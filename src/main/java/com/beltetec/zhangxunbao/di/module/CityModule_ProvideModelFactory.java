/*
 * Exposes CityModule.provideModel to Dagger as a Factory that builds nothing until asked.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.CityContract;
import com.beltetec.zhangxunbao.mvp.model.CityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of CityModule.provideModel: the CityContract.Model of the city picker.
 */
public final class CityModule_ProvideModelFactory {
    private CityModule_ProvideModelFactory() {
    }

    public static Factory<CityContract.Model> provideModel(CityModule module, Provider<CityModel> model) {
        // Every get pulls a CityModel from the provider and passes it through the module, so reuse
        // depends only on that provider.
        return () -> module.provideModel(model.get());
    }
}
