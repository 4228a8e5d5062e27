package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.ServiceBrandContract;
import com.beltetec.zhangxunbao.mvp.model.BrandModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the brand picker: hands the screen itself to the presenter as the view and binds
 * BrandModel as its ServiceBrandContract.Model.
 */
@Module
public class ServiceBrandModule {
    private final ServiceBrandContract.View2 view;

    public ServiceBrandModule(ServiceBrandContract.View2 view) {
        this.view = view;
    }

    @Provides
    ServiceBrandContract.View2 provideView() {
        return view;
    }

    @Provides
    ServiceBrandContract.Model provideModel(BrandModel model) {
        return model;
    }
}
