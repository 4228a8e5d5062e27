/*
 * Exposes MessageCenterModule.provideModel to Dagger as a Factory built lazily on get.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.SettingsContract;
import com.beltetec.zhangxunbao.mvp.model.MessageCenterModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of MessageCenterModule.provideModel: the SettingsContract.Model of the message centre.
 */
public final class MessageCenterViewModule {
    private MessageCenterViewModule() {
    }

    public static Factory<SettingsContract.Model> provideModel(MessageCenterModule module, Provider<MessageCenterModel> model) {
        // Every get takes a MessageCenterModel from the provider and returns it as the
        // SettingsContract.Model, with reuse left to the provider.
        return () -> module.provideModel(model.get());
    }
}
