/*
 * Wraps ChangePasswordModule.provideModel as a Dagger Factory; nothing is built until get is
 * called.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.AuthCodeContract;
import com.beltetec.zhangxunbao.mvp.model.UserModel2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of ChangePasswordModule.provideModel: the AuthCodeContract.Model of the change-password screen.
 */
public final class ChangePasswordModule_ProvideModelFactory {
    private ChangePasswordModule_ProvideModelFactory() {
    }

    public static Factory<AuthCodeContract.Model> provideModel(ChangePasswordModule module, Provider<UserModel2> model) {
        // Each get asks the provider for a UserModel2 anew, so any sharing comes from that
        // provider's scope.
        return () -> module.provideModel(model.get());
    }
}
