package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.LoginContract;

import dagger.internal.Factory;

/**
 * Factory of LoginModule.provideView: the login screen as its presenter's view.
 */
public final class LoginContractFactory {
    private LoginContractFactory() {
    }

    public static Factory<LoginContract.View2> create(LoginModule module) {
        return module::provideView;
    }
}
