package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.MaintainerSearchContract;
import com.beltetec.zhangxunbao.mvp.model.WorkModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the maintainer list: hands the screen itself to the presenter as the view and binds
 * WorkModel as its MaintainerSearchContract.Model.
 */
@Module
public class MaintainerListModule {
    private final MaintainerSearchContract.View view;

    public MaintainerListModule(MaintainerSearchContract.View view) {
        this.view = view;
    }

    @Provides
    MaintainerSearchContract.View provideView() {
        return view;
    }

    @Provides
    MaintainerSearchContract.Model provideModel(WorkModel model) {
        return model;
    }
}
