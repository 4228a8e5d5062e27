package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.LogoutContract;
import com.beltetec.zhangxunbao.mvp.model.CouponModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the main screen: hands the screen itself to the presenter as the view and binds
 * CouponModel as its LogoutContract.Model.
 */
@Module
public class MainModule {
    private final LogoutContract.View2 view;

    public MainModule(LogoutContract.View2 view) {
        this.view = view;
    }

    @Provides
    LogoutContract.View2 provideView() {
        return view;
    }

    @Provides
    LogoutContract.Model provideModel(CouponModel model) {
        return model;
    }
}
