/*
 * Wraps LoginModule.provideModel as a Dagger Factory that builds nothing until asked.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.LoginContract;
import com.beltetec.zhangxunbao.mvp.model.LoginModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of LoginModule.provideModel: the LoginContract.Model of the login screen.
 */
public final class LoginViewFactory {
    private LoginViewFactory() {
    }

    public static Factory<LoginContract.Model> create(LoginModule module, Provider<LoginModel> model) {
        // A LoginModel is pulled from the provider on every get and passed through unchanged, so
        // reuse rests on the provider.
        return () -> module.provideModel(model.get());
    }
}
