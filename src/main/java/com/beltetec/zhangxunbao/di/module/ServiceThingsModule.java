package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.ServiceItemContract;
import com.beltetec.zhangxunbao.mvp.model.ServiceModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the service items screen: hands the screen itself to the presenter as the view and binds
 * ServiceModel as its ServiceItemContract.Model.
 */
@Module
public class ServiceThingsModule {
    private final ServiceItemContract.View2 view;

    public ServiceThingsModule(ServiceItemContract.View2 view) {
        this.view = view;
    }

    @Provides
    ServiceItemContract.View2 provideView() {
        return view;
    }

    @Provides
    ServiceItemContract.Model provideModel(ServiceModel model) {
        return model;
    }
}
