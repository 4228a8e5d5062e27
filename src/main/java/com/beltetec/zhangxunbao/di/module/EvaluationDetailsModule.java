package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.EvaluationDetailContract;
import com.beltetec.zhangxunbao.mvp.model.EvaluationDetailModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the evaluation details screen: hands the screen itself to the presenter as the view and binds
 * EvaluationDetailModel as its EvaluationDetailContract.Model.
 */
@Module
public class EvaluationDetailsModule {
    private final EvaluationDetailContract.View2 view;

    public EvaluationDetailsModule(EvaluationDetailContract.View2 view) {
        this.view = view;
    }

    @Provides
    EvaluationDetailContract.View2 provideView() {
        return view;
    }

    @Provides
    EvaluationDetailContract.Model provideModel(EvaluationDetailModel model) {
        return model;
    }
}
