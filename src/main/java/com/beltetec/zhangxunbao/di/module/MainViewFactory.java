/*
 * Wraps MainModule.provideModel as a Dagger Factory supplying the main screen's model.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.LogoutContract;
import com.beltetec.zhangxunbao.mvp.model.CouponModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of MainModule.provideModel: the LogoutContract.Model of the main screen.
 */
public final class MainViewFactory {
    private MainViewFactory() {
    }

    public static Factory<LogoutContract.Model> create(MainModule module, Provider<CouponModel> model) {
        // Every get draws a CouponModel from the provider and returns it as a
        // LogoutContract.Model; nothing is cached here.
        return () -> module.provideModel(model.get());
    }
}
