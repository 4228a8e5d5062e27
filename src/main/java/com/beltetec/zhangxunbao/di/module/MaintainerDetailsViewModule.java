/*
 * Exposes MaintainerDetailsModule.provideModel to Dagger as a Factory that defers all work until
 * get.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.MaintainerDetailContract;
import com.beltetec.zhangxunbao.mvp.model.MaintainerModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of MaintainerDetailsModule.provideModel: the MaintainerDetailContract.Model of the maintainer page.
 */
public final class MaintainerDetailsViewModule {
    private MaintainerDetailsViewModule() {
    }

    public static Factory<MaintainerDetailContract.Model> provideModel(MaintainerDetailsModule module, Provider<MaintainerModel> model) {
        // Each get asks the provider for a MaintainerModel and hands it back through the module,
        // so whether one model is shared depends on that provider.
        return () -> module.provideModel(model.get());
    }
}
