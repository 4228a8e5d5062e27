package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.CityContract;
import com.beltetec.zhangxunbao.mvp.model.CityModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the city picker: hands the screen itself to the presenter as the view and binds
 * CityModel as its CityContract.Model.
 */
@Module
public class CityModule {
    private final CityContract.View2 view;

    public CityModule(CityContract.View2 view) {
        this.view = view;
    }

    @Provides
    CityContract.View2 provideView() {
        return view;
    }

    @Provides
    CityContract.Model provideModel(CityModel model) {
        return model;
    }
}
