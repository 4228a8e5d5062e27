package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.SettingsContract;
import com.beltetec.zhangxunbao.mvp.model.MessageCenterModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the message centre: hands the screen itself to the presenter as the view and binds
 * MessageCenterModel as its SettingsContract.Model.
 */
@Module
public class MessageCenterModule {
    private final SettingsContract.View view;

    public MessageCenterModule(SettingsContract.View view) {
        this.view = view;
    }

    @Provides
    SettingsContract.View provideView() {
        return view;
    }

    @Provides
    SettingsContract.Model provideModel(MessageCenterModel model) {
        return model;
    }
}
