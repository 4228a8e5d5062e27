package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.PermissionContract;
import com.beltetec.zhangxunbao.mvp.model.PlainModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the address picker: hands the screen itself to the presenter as the view and binds
 * PlainModel as its PermissionContract.Model.
 */
@Module
public class LocationModule {
    private final PermissionContract.View2 view;

    public LocationModule(PermissionContract.View2 view) {
        this.view = view;
    }

    @Provides
    PermissionContract.View2 provideView() {
        return view;
    }

    @Provides
    PermissionContract.Model provideModel(PlainModel model) {
        return model;
    }
}
