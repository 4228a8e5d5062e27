/*
 * Adapts FindBackPwdModule.provideModel into a Dagger Factory that defers all work until get.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.DummyContract;
import com.beltetec.zhangxunbao.mvp.model.DummyModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of FindBackPwdModule.provideModel: the DummyContract.Model of the find-back-password screen.
 */
public final class FindBackPwdModule_ProvideModelFactory {
    private FindBackPwdModule_ProvideModelFactory() {
    }

    public static Factory<DummyContract.Model> create(FindBackPwdModule module, Provider<DummyModel> model) {
        // A DummyModel is taken from the provider on every get; this factory caches nothing
        // itself.
        return () -> module.provideModel(model.get());
    }
}
