package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.UserProfileContract;

import dagger.internal.Factory;

/**
 * Factory of UserDetailsModule.provideView: the user details screen as its presenter's view.
 */
public final class UserDetailsModelModule {
    private UserDetailsModelModule() {
    }

    public static Factory<UserProfileContract.View2> provideView(UserDetailsModule module) {
        return module::provideView;
    }
}
