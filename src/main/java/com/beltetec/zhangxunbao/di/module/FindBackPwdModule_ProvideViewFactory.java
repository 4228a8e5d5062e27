package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.DummyContract;

import dagger.internal.Factory;

/**
 * Factory of FindBackPwdModule.provideView: the find-back-password screen as its presenter's view.
 */
public final class FindBackPwdModule_ProvideViewFactory {
    private FindBackPwdModule_ProvideViewFactory() {
    }

    public static Factory<DummyContract.View2> create(FindBackPwdModule module) {
        return module::provideView;
    }
}
