/*
 * Yields the user details screen's UserProfileContract.Model on demand by passing the provided
 * UserDetailsModel through UserDetailsModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.UserProfileContract;
import com.beltetec.zhangxunbao.mvp.model.UserDetailsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of UserDetailsModule.provideModel: the UserProfileContract.Model of the user details screen.
 */
public final class UserDetailsViewModule {
    private UserDetailsViewModule() {
    }

    public static Factory<UserProfileContract.Model> provideModel(UserDetailsModule module, Provider<UserDetailsModel> model) {
        // Each get() goes back to the provider, so whether one UserDetailsModel is shared depends
        // on the provider's scope.
        return () -> module.provideModel(model.get());
    }
}
