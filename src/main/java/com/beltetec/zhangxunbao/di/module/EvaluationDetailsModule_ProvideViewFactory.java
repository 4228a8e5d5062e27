package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.EvaluationDetailContract;

import dagger.internal.Factory;

/**
 * Factory of EvaluationDetailsModule.provideView: the evaluation details screen as its presenter's view.
 */
public final class EvaluationDetailsModule_ProvideViewFactory {
    private EvaluationDetailsModule_ProvideViewFactory() {
    }

    public static Factory<EvaluationDetailContract.View2> create(EvaluationDetailsModule module) {
        return module::provideView;
    }
}
