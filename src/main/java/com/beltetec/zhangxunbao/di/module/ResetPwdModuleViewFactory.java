package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.ResetPasswordContract;

import dagger.internal.Factory;

/**
 * Factory of ResetPwdModule.provideView: the reset-password screen as its presenter's view.
 */
public final class ResetPwdModuleViewFactory {
    private ResetPwdModuleViewFactory() {
    }

    public static Factory<ResetPasswordContract.View2> create(ResetPwdModule module) {
        return module::provideView;
    }
}
