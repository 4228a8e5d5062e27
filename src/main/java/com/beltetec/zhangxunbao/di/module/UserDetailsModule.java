package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.UserProfileContract;
import com.beltetec.zhangxunbao.mvp.model.UserDetailsModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the user details screen: hands the screen itself to the presenter as the view and binds
 * UserDetailsModel as its UserProfileContract.Model.
 */
@Module
public class UserDetailsModule {
    private final UserProfileContract.View2 view;

    public UserDetailsModule(UserProfileContract.View2 view) {
        this.view = view;
    }

    @Provides
    UserProfileContract.View2 provideView() {
        return view;
    }

    @Provides
    UserProfileContract.Model provideModel(UserDetailsModel model) {
        return model;
    }
}
