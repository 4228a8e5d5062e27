/*
 * Produces the order details screen's OrderDetailContract.Model on demand by feeding the provided
 * OrderDetailModel into OrderDetailModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.OrderDetailContract;
import com.beltetec.zhangxunbao.mvp.model.OrderDetailModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of OrderDetailModule.provideModel: the OrderDetailContract.Model of the order details screen.
 */
public final class OrderDetailModule_ProvideModelFactory {
    private OrderDetailModule_ProvideModelFactory() {
    }

    public static Factory<OrderDetailContract.Model> create(OrderDetailModule module, Provider<OrderDetailModel> model) {
        // Each get() fetches a fresh value from the provider, so whether one OrderDetailModel is
        // reused depends on its scope.
        return () -> module.provideModel(model.get());
    }
}
