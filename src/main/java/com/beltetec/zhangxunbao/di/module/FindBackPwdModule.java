package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.DummyContract;
import com.beltetec.zhangxunbao.mvp.model.DummyModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the find-back-password screen: hands the screen itself to the presenter as the view and binds
 * DummyModel as its DummyContract.Model.
 */
@Module
public class FindBackPwdModule {
    private final DummyContract.View2 view;

    public FindBackPwdModule(DummyContract.View2 view) {
        this.view = view;
    }

    @Provides
    DummyContract.View2 provideView() {
        return view;
    }

    @Provides
    DummyContract.Model provideModel(DummyModel model) {
        return model;
    }
}
