package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.MaintainerDetailContract;
import com.beltetec.zhangxunbao.mvp.model.MaintainerModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the maintainer page: hands the screen itself to the presenter as the view and binds
 * MaintainerModel as its MaintainerDetailContract.Model.
 */
@Module
public class MaintainerDetailsModule {
    private final MaintainerDetailContract.View view;

    public MaintainerDetailsModule(MaintainerDetailContract.View view) {
        this.view = view;
    }

    @Provides
    MaintainerDetailContract.View provideView() {
        return view;
    }

    @Provides
    MaintainerDetailContract.Model provideModel(MaintainerModel model) {
        return model;
    }
}
