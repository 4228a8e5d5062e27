package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.AuthCodeContract;
import com.beltetec.zhangxunbao.mvp.model.UserModel2;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the change-password screen: hands the screen itself to the presenter as the view and binds
 * UserModel2 as its AuthCodeContract.Model.
 */
@Module
public class ChangePasswordModule {
    private final AuthCodeContract.View2 view;

    public ChangePasswordModule(AuthCodeContract.View2 view) {
        this.view = view;
    }

    @Provides
    AuthCodeContract.View2 provideView() {
        return view;
    }

    @Provides
    AuthCodeContract.Model provideModel(UserModel2 model) {
        return model;
    }
}
