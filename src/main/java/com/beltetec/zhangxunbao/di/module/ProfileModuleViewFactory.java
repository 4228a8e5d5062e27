package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.UserCenterContract;

import dagger.internal.Factory;

/**
 * Factory of ProfileModule.provideView: the profile tab as its presenter's view.
 */
public final class ProfileModuleViewFactory {
    private ProfileModuleViewFactory() {
    }

    public static Factory<UserCenterContract.View2> create(ProfileModule module) {
        return module::provideView;
    }
}
