package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.RegisterContract;

import dagger.internal.Factory;

/**
 * Factory of RegisterModule.provideView: the register screen as its presenter's view.
 */
public final class RegisterModuleViewFactory {
    private RegisterModuleViewFactory() {
    }

    public static Factory<RegisterContract.View2> create(RegisterModule module) {
        return module::provideView;
    }
}
