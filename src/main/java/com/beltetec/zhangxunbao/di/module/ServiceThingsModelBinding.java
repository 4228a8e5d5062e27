/*
 * Produces the service items screen's ServiceItemContract.Model on demand by passing the provided
 * ServiceModel through ServiceThingsModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.ServiceItemContract;
import com.beltetec.zhangxunbao.mvp.model.ServiceModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of ServiceThingsModule.provideModel: the ServiceItemContract.Model of the service items screen.
 */
public final class ServiceThingsModelBinding {
    private ServiceThingsModelBinding() {
    }

    public static Factory<ServiceItemContract.Model> createServiceThingsModelContract(ServiceThingsModule module, Provider<ServiceModel> model) {
        // Each get() on the returned factory calls model.get() anew, so whether one ServiceModel
        // is reused depends on the provider's scope.
        return () -> module.provideModel(model.get());
    }
}
