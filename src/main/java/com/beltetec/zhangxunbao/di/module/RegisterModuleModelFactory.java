/*
 * Yields the register screen's RegisterContract.Model on demand by passing the provided
 * RegisterModel through RegisterModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.RegisterContract;
import com.beltetec.zhangxunbao.mvp.model.RegisterModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of RegisterModule.provideModel: the RegisterContract.Model of the register screen.
 */
public final class RegisterModuleModelFactory {
    private RegisterModuleModelFactory() {
    }

    public static Factory<RegisterContract.Model> create(RegisterModule module, Provider<RegisterModel> model) {
        // Each get() calls model.get() anew, so whether one RegisterModel is reused depends on the
        // provider's scope.
        return () -> module.provideModel(model.get());
    }
}
