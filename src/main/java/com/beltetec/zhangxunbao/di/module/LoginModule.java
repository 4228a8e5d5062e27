package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.LoginContract;
import com.beltetec.zhangxunbao.mvp.model.LoginModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the login screen: hands the screen itself to the presenter as the view and binds
 * LoginModel as its LoginContract.Model.
 */
@Module
public class LoginModule {
    private final LoginContract.View2 view;

    public LoginModule(LoginContract.View2 view) {
        this.view = view;
    }

    @Provides
    LoginContract.View2 provideView() {
        return view;
    }

    @Provides
    LoginContract.Model provideModel(LoginModel model) {
        return model;
    }
}
