package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.EvaluationContract;

import dagger.internal.Factory;

/**
 * Factory of OrderEvaluationModule.provideView: the order evaluation screen as its presenter's view.
 */
public final class OrderEvaluationModule_ProvideViewFactory {
    private OrderEvaluationModule_ProvideViewFactory() {
    }

    public static Factory<EvaluationContract.View2> create(OrderEvaluationModule module) {
        return module::provideView;
    }
}
