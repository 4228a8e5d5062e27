/*
 * Exposes MaintainerListModule.provideModel to Dagger as a Factory evaluated only on get.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.MaintainerSearchContract;
import com.beltetec.zhangxunbao.mvp.model.WorkModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of MaintainerListModule.provideModel: the MaintainerSearchContract.Model of the maintainer list.
 */
public final class MaintainerListViewModule {
    private MaintainerListViewModule() {
    }

    public static Factory<MaintainerSearchContract.Model> provideModel(MaintainerListModule module, Provider<WorkModel> model) {
        // On each get a WorkModel is drawn from the provider and returned as the search contract's
        // Model; this factory keeps nothing between calls.
        return () -> module.provideModel(model.get());
    }
}
