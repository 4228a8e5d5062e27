package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.PointsContract;
import com.beltetec.zhangxunbao.mvp.model.ScoreModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the points history: hands the screen itself to the presenter as the view and binds
 * ScoreModel as its PointsContract.Model.
 */
@Module
public class JifenDetailModule {
    private final PointsContract.View2 view;

    public JifenDetailModule(PointsContract.View2 view) {
        this.view = view;
    }

    @Provides
    PointsContract.View2 provideView() {
        return view;
    }

    @Provides
    PointsContract.Model provideModel(ScoreModel model) {
        return model;
    }
}
