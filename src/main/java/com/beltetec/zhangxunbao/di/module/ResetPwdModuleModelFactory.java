/*
 * Produces the reset-password screen's ResetPasswordContract.Model on demand by passing the
 * provided ResetPasswordModel through ResetPwdModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.ResetPasswordContract;
import com.beltetec.zhangxunbao.mvp.model.ResetPasswordModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of ResetPwdModule.provideModel: the ResetPasswordContract.Model of the reset-password screen.
 */
public final class ResetPwdModuleModelFactory {
    private ResetPwdModuleModelFactory() {
    }

    public static Factory<ResetPasswordContract.Model> create(ResetPwdModule module, Provider<ResetPasswordModel> model) {
        // Each get() goes back to the provider, so whether one ResetPasswordModel is shared
        // depends on the provider's scope.
        return () -> module.provideModel(model.get());
    }
}
