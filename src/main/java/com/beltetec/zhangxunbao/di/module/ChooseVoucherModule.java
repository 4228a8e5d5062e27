package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.UserVoucherContract;
import com.beltetec.zhangxunbao.mvp.model.UserVoucherModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the voucher chooser: hands the screen itself to the presenter as the view and binds
 * UserVoucherModel as its UserVoucherContract.Model.
 */
@Module
public class ChooseVoucherModule {
    private final UserVoucherContract.View2 view;

    public ChooseVoucherModule(UserVoucherContract.View2 view) {
        this.view = view;
    }

    @Provides
    UserVoucherContract.View2 provideView() {
        return view;
    }

    @Provides
    UserVoucherContract.Model provideModel(UserVoucherModel model) {
        return model;
    }
}
