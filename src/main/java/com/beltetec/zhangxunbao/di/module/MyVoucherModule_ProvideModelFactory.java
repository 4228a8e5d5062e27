/*
 * Supplies the my vouchers screen's CouponContract.Model lazily by routing the provider's
 * CouponModel2 through MyVoucherModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.CouponContract;
import com.beltetec.zhangxunbao.mvp.model.CouponModel2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of MyVoucherModule.provideModel: the CouponContract.Model of the my vouchers screen.
 */
public final class MyVoucherModule_ProvideModelFactory {
    private MyVoucherModule_ProvideModelFactory() {
    }

    public static Factory<CouponContract.Model> create(MyVoucherModule module, Provider<CouponModel2> model) {
        // Each get() calls model.get() anew, so reuse of one CouponModel2 rests on the provider's
        // scope.
        return () -> module.provideModel(model.get());
    }
}
