/*
 * Yields the payment screen's PaymentContract.Model on demand by handing the provided PayModelImpl
 * to PayOrderModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.PaymentContract;
import com.beltetec.zhangxunbao.mvp.model.PayModelImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of PayOrderModule.provideModel: the PaymentContract.Model of the payment screen.
 */
public final class PayOrderModule_ProvideModelFactory {
    private PayOrderModule_ProvideModelFactory() {
    }

    public static Factory<PaymentContract.Model> create(PayOrderModule module, Provider<PayModelImpl> model) {
        // Each get() calls model.get() again, so whether one PayModelImpl is reused depends on the
        // provider's scope.
        return () -> module.provideModel(model.get());
    }
}
