/*
 * Produces the brand picker's ServiceBrandContract.Model on demand by passing the provided
 * BrandModel through ServiceBrandModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.ServiceBrandContract;
import com.beltetec.zhangxunbao.mvp.model.BrandModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of ServiceBrandModule.provideModel: the ServiceBrandContract.Model of the brand picker.
 */
public final class ServiceBrandModelBinding {
    private ServiceBrandModelBinding() {
    }

    public static Factory<ServiceBrandContract.Model> createServiceBrandModelContract(ServiceBrandModule module, Provider<BrandModel> model) {
        // Each get() on the returned factory asks the provider again, so whether one BrandModel is
        // shared rests on the provider's scope.
        return () -> module.provideModel(model.get());
    }
}
