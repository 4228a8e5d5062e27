package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.VoucherContract;
import com.beltetec.zhangxunbao.mvp.model.VoucherListModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the voucher centre: hands the screen itself to the presenter as the view and binds
 * VoucherListModel as its VoucherContract.Model.
 */
@Module
public class VoucherListModule {
    private final VoucherContract.View2 view;

    public VoucherListModule(VoucherContract.View2 view) {
        this.view = view;
    }

    @Provides
    VoucherContract.View2 provideView() {
        return view;
    }

    @Provides
    VoucherContract.Model provideModel(VoucherListModel model) {
        return model;
    }
}
