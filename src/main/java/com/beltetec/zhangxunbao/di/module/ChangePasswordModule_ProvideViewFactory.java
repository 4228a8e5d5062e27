package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.AuthCodeContract;

import dagger.internal.Factory;

/**
 * Factory of ChangePasswordModule.provideView: the change-password screen as its presenter's view.
 */
public final class ChangePasswordModule_ProvideViewFactory {
    private ChangePasswordModule_ProvideViewFactory() {
    }

    public static Factory<AuthCodeContract.View2> provideView(ChangePasswordModule module) {
        return module::provideView;
    }
}
