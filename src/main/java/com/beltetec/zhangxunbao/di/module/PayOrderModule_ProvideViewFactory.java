package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.PaymentContract;

import dagger.internal.Factory;

/**
 * Factory of PayOrderModule.provideView: the payment screen as its presenter's view.
 */
public final class PayOrderModule_ProvideViewFactory {
    private PayOrderModule_ProvideViewFactory() {
    }

    public static Factory<PaymentContract.View2> create(PayOrderModule module) {
        return module::provideView;
    }
}
