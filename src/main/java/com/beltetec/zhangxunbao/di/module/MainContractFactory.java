package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.LogoutContract;

import dagger.internal.Factory;

/**
 * Factory of MainModule.provideView: the main screen as its presenter's view.
 */
public final class MainContractFactory {
    private MainContractFactory() {
    }

    public static Factory<LogoutContract.View2> create(MainModule module) {
        return module::provideView;
    }
}
