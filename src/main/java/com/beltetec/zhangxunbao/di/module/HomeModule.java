package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.HomeContract;
import com.beltetec.zhangxunbao.mvp.model.HomeModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the home tab: hands the screen itself to the presenter as the view and binds
 * HomeModel as its HomeContract.Model.
 */
@Module
public class HomeModule {
    private final HomeContract.View2 view;

    public HomeModule(HomeContract.View2 view) {
        this.view = view;
    }

    @Provides
    HomeContract.View2 provideView() {
        return view;
    }

    @Provides
    HomeContract.Model provideModel(HomeModel model) {
        return model;
    }
}
