/*
 * Yields the voucher centre's VoucherContract.Model on demand by passing the provided
 * VoucherListModel through VoucherListModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.VoucherContract;
import com.beltetec.zhangxunbao.mvp.model.VoucherListModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of VoucherListModule.provideModel: the VoucherContract.Model of the voucher centre.
 */
public final class VoucherListViewModule {
    private VoucherListViewModule() {
    }

    public static Factory<VoucherContract.Model> provideModel(VoucherListModule module, Provider<VoucherListModel> model) {
        // Each get() calls model.get() again, so whether one VoucherListModel is reused depends on
        // the provider's scope.
        return () -> module.provideModel(model.get());
    }
}
