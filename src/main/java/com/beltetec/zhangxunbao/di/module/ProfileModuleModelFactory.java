/*
 * Yields the profile tab's UserCenterContract.Model on demand by handing the provided UserModel to
 * ProfileModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.UserCenterContract;
import com.beltetec.zhangxunbao.mvp.model.UserModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of ProfileModule.provideModel: the UserCenterContract.Model of the profile tab.
 */
public final class ProfileModuleModelFactory {
    private ProfileModuleModelFactory() {
    }

    public static Factory<UserCenterContract.Model> create(ProfileModule module, Provider<UserModel> model) {
        // Each get() asks the provider again, so whether one UserModel is shared rests on the
        // provider's scope.
        return () -> module.provideModel(model.get());
    }
}
