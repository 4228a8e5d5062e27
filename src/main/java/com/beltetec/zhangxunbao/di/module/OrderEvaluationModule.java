package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.EvaluationContract;
import com.beltetec.zhangxunbao.mvp.model.EvaluationModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the order evaluation screen: hands the screen itself to the presenter as the view and binds
 * EvaluationModel as its EvaluationContract.Model.
 */
@Module
public class OrderEvaluationModule {
    private final EvaluationContract.View2 view;

    public OrderEvaluationModule(EvaluationContract.View2 view) {
        this.view = view;
    }

    @Provides
    EvaluationContract.View2 provideView() {
        return view;
    }

    @Provides
    EvaluationContract.Model provideModel(EvaluationModel model) {
        return model;
    }
}
