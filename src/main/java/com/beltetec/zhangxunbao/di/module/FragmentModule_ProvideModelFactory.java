/*
 * Adapts FragmentModule.provideModel into a Dagger Factory for the order list tab's model.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.OrderListContract;
import com.beltetec.zhangxunbao.mvp.model.PayModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of FragmentModule.provideModel: the OrderListContract.Model of the order list tab.
 */
public final class FragmentModule_ProvideModelFactory {
    private FragmentModule_ProvideModelFactory() {
    }

    public static Factory<OrderListContract.Model> create(FragmentModule module, Provider<PayModel> model) {
        // Each get draws a PayModel from the provider and returns it as an
        // OrderListContract.Model, with no caching here.
        return () -> module.provideModel(model.get());
    }
}
