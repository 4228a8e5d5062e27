/*
 * Turns ChooseVoucherModule.provideModel into a lazy Dagger Factory for the voucher chooser's
 * model.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.UserVoucherContract;
import com.beltetec.zhangxunbao.mvp.model.UserVoucherModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of ChooseVoucherModule.provideModel: the UserVoucherContract.Model of the voucher chooser.
 */
public final class ChooseVoucherModule_ProvideModelFactory {
    private ChooseVoucherModule_ProvideModelFactory() {
    }

    public static Factory<UserVoucherContract.Model> provideModel(ChooseVoucherModule module, Provider<UserVoucherModel> model) {
        // The UserVoucherModel is fetched from its provider on each get, not when the factory is
        // made, and returned unchanged as the contract type.
        return () -> module.provideModel(model.get());
    }
}
