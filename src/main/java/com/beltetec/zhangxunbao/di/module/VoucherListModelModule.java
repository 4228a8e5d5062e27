package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.VoucherContract;

import dagger.internal.Factory;

/**
 * Factory of VoucherListModule.provideView: the voucher centre as its presenter's view.
 */
public final class VoucherListModelModule {
    private VoucherListModelModule() {
    }

    public static Factory<VoucherContract.View2> provideView(VoucherListModule module) {
        return module::provideView;
    }
}
