package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.UserVoucherContract;

import dagger.internal.Factory;

/**
 * Factory of ChooseVoucherModule.provideView: the voucher chooser as its presenter's view.
 */
public final class ChooseVoucherModule_ProvideViewFactory {
    private ChooseVoucherModule_ProvideViewFactory() {
    }

    public static Factory<UserVoucherContract.View2> provideView(ChooseVoucherModule module) {
        return module::provideView;
    }
}
