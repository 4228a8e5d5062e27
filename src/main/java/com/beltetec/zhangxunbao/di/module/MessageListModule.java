package com.beltetec.zhangxunbao.di.module;

import com.beltetec.zhangxunbao.mvp.contract.MessageContract;
import com.beltetec.zhangxunbao.mvp.model.MessageListModel;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the message list screen: hands the screen itself to the presenter as the view and binds
 * MessageListModel as its MessageContract.Model.
 */
@Module
public class MessageListModule {
    private final MessageContract.View2 view;

    public MessageListModule(MessageContract.View2 view) {
        this.view = view;
    }

    @Provides
    MessageContract.View2 provideView() {
        return view;
    }

    @Provides
    MessageContract.Model provideModel(MessageListModel model) {
        return model;
    }
}
