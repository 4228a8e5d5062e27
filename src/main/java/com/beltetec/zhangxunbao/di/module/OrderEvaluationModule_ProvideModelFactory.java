/*
 * Produces the order evaluation screen's EvaluationContract.Model on demand by feeding the
 * provided EvaluationModel into OrderEvaluationModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.EvaluationContract;
import com.beltetec.zhangxunbao.mvp.model.EvaluationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of OrderEvaluationModule.provideModel: the EvaluationContract.Model of the order evaluation screen.
 */
public final class OrderEvaluationModule_ProvideModelFactory {
    private OrderEvaluationModule_ProvideModelFactory() {
    }

    public static Factory<EvaluationContract.Model> create(OrderEvaluationModule module, Provider<EvaluationModel> model) {
        // Every call to get() goes back to the provider, so whether one EvaluationModel is shared
        // depends on the provider's scope.
        return () -> module.provideModel(model.get());
    }
}
