/*
 * Exposes EvaluationDetailsModule.provideModel as a Dagger Factory; the module and provider are
 * captured, not called, at create time.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.EvaluationDetailContract;
import com.beltetec.zhangxunbao.mvp.model.EvaluationDetailModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of EvaluationDetailsModule.provideModel: the EvaluationDetailContract.Model of the evaluation details screen.
 */
public final class EvaluationDetailsModule_ProvideModelFactory {
    private EvaluationDetailsModule_ProvideModelFactory() {
    }

    public static Factory<EvaluationDetailContract.Model> create(EvaluationDetailsModule module, Provider<EvaluationDetailModel> model) {
        // On each get the provider supplies an EvaluationDetailModel, which the module hands back
        // as the contract's Model.
        return () -> module.provideModel(model.get());
    }
}
