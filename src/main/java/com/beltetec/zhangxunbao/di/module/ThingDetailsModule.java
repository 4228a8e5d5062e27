package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.PasswordContract;
import com.beltetec.zhangxunbao.mvp.model.ThingDetailsModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the thing details screen: hands the screen itself to the presenter as the view and binds
 * ThingDetailsModel as its PasswordContract.Model.
 */
@Module
public class ThingDetailsModule {
    private final PasswordContract.View2 view;

    public ThingDetailsModule(PasswordContract.View2 view) {
        this.view = view;
    }

    @Provides
    PasswordContract.View2 provideView() {
        return view;
    }

    @Provides
    PasswordContract.Model provideModel(ThingDetailsModel model) {
        return model;
    }
}
