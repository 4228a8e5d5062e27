package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.MessageContract;

import dagger.internal.Factory;

/**
 * Factory of MessageListModule.provideView: the message list screen as its presenter's view.
 */
public final class MessageListModelModule {
    private MessageListModelModule() {
    }

    public static Factory<MessageContract.View2> provideView(MessageListModule module) {
        return module::provideView;
    }
}
