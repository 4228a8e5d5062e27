/*
 * Produces the booking form's OrderCreateContract.Model on demand by passing the provided
 * BookingModel through ServiceApplianceModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.OrderCreateContract;
import com.beltetec.zhangxunbao.mvp.model.BookingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of ServiceApplianceModule.provideModel: the OrderCreateContract.Model of the booking form.
 */
public final class ServiceApplianceModuleModelFactory {
    private ServiceApplianceModuleModelFactory() {
    }

    public static Factory<OrderCreateContract.Model> create(ServiceApplianceModule module, Provider<BookingModel> model) {
        // Every get() calls model.get() again, so whether one BookingModel is reused depends on
        // the provider's scope.
        return () -> module.provideModel(model.get());
    }
}
