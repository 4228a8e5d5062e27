package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.ResetPasswordContract;
import com.beltetec.zhangxunbao.mvp.model.ResetPasswordModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the reset-password screen: hands the screen itself to the presenter as the view and binds
 * ResetPasswordModel as its ResetPasswordContract.Model.
 */
@Module
public class ResetPwdModule {
    private final ResetPasswordContract.View2 view;

    public ResetPwdModule(ResetPasswordContract.View2 view) {
        this.view = view;
    }

    @Provides
    ResetPasswordContract.View2 provideView() {
        return view;
    }

    @Provides
    ResetPasswordContract.Model provideModel(ResetPasswordModel model) {
        return model;
    }
}
