package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.CouponContract;

import dagger.internal.Factory;

/**
 * Factory of MyVoucherModule.provideView: the my vouchers screen as its presenter's view.
 */
public final class MyVoucherModule_ProvideViewFactory {
    private MyVoucherModule_ProvideViewFactory() {
    }

    public static Factory<CouponContract.View2> create(MyVoucherModule module) {
        return module::provideView;
    }
}
