/*
 * Connects a message source to its view. refresh requests the message count, and the callbacks
 * pass the raw JSON or the error straight to the view.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.message;

public class MessagePresenter implements MessageSource.MessageCallback, MessageRefreshable {
    private MessageSource source;
    private MessageView view;

    public MessagePresenter(MessageSource source, MessageView view) {
        this.source = source;
        this.view = view;
        // Self-registration in the constructor makes this presenter the source's only receiver
        // from then on.
        this.source.setCallback(this);
    }

    @Override
    public void refresh() {
        source.loadMessageCount();
    }

    @Override
    public void onMessageCountSuccess(String json) {
        view.showMessageCount(json);
    }

    @Override
    public void onMessageCountError(String message) {
        view.showMessageError(message);
    }
}
