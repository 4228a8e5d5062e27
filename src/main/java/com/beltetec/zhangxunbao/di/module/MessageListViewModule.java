/*
 * Builds the message list screen's MessageContract.Model on demand by passing whatever the
 * MessageListModel provider yields through MessageListModule.provideModel.
 */
package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.MessageContract;
import com.beltetec.zhangxunbao.mvp.model.MessageListModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of MessageListModule.provideModel: the MessageContract.Model of the message list screen.
 */
public final class MessageListViewModule {
    private MessageListViewModule() {
    }

    public static Factory<MessageContract.Model> provideModel(MessageListModule module, Provider<MessageListModel> model) {
        // Each get() on the factory asks the provider again, so whether instances are shared
        // depends on that provider's scope.
        return () -> module.provideModel(model.get());
    }
}
