/*
 * Wraps LocationModule.provideModel as a Dagger Factory that supplies the address picker's model.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.PermissionContract;
import com.beltetec.zhangxunbao.mvp.model.PlainModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of LocationModule.provideModel: the PermissionContract.Model of the address picker.
 */
public final class LocationViewFactory {
    private LocationViewFactory() {
    }

    public static Factory<PermissionContract.Model> create(LocationModule module, Provider<PlainModel> model) {
        // Each get takes a PlainModel from the provider and returns it as the
        // PermissionContract.Model, with nothing kept between calls.
        return () -> module.provideModel(model.get());
    }
}
