package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.BlankContract;
import com.beltetec.zhangxunbao.mvp.model.SimpleModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the splash screen: hands the screen itself to the presenter as the view and binds
 * SimpleModel as its BlankContract.Model.
 */
@Module
public class ActivityModule {
    private final BlankContract.View2 view;

    public ActivityModule(BlankContract.View2 view) {
        this.view = view;
    }

    @Provides
    BlankContract.View2 provideView() {
        return view;
    }

    @Provides
    BlankContract.Model provideModel(SimpleModel model) {
        return model;
    }
}
