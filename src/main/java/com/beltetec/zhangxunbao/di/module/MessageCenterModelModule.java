package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.SettingsContract;

import dagger.internal.Factory;

/**
 * Factory of MessageCenterModule.provideView: the message centre as its presenter's view.
 */
public final class MessageCenterModelModule {
    private MessageCenterModelModule() {
    }

    public static Factory<SettingsContract.View> provideView(MessageCenterModule module) {
        return module::provideView;
    }
}
