package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.UserCenterContract;
import com.beltetec.zhangxunbao.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the profile tab: hands the screen itself to the presenter as the view and binds
 * UserModel as its UserCenterContract.Model.
 */
@Module
public class ProfileModule {
    private final UserCenterContract.View2 view;

    public ProfileModule(UserCenterContract.View2 view) {
        this.view = view;
    }

    @Provides
    UserCenterContract.View2 provideView() {
        return view;
    }

    @Provides
    UserCenterContract.Model provideModel(UserModel model) {
        return model;
    }
}
