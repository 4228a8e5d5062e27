package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.RegisterContract;
import com.beltetec.zhangxunbao.mvp.model.RegisterModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the register screen: hands the screen itself to the presenter as the view and binds
 * RegisterModel as its RegisterContract.Model.
 */
@Module
public class RegisterModule {
    private final RegisterContract.View2 view;

    public RegisterModule(RegisterContract.View2 view) {
        this.view = view;
    }

    @Provides
    RegisterContract.View2 provideView() {
        return view;
    }

    @Provides
    RegisterContract.Model provideModel(RegisterModel model) {
        return model;
    }
}
