/*
 * Connects a MessageModel to a MessageView: requests go to the model, and the model's callbacks
 * become view updates. List requests show loading first, and both list outcomes hide it. Mark-read
 * requests never touch the loading indicator; a success response goes to onRefreshResult and a
 * failure to showMarkResult.
 */
package com.beltetec.zhangxunbao.master.bussiness.massageManager;

public class MessagePresenter implements MessageDataSource.MessageDataCallback,MessageListPresenter{

    private MessageDataSource model;

    private MessageView view;

    /**
     * The model must be a MessageModel, because the constructor casts it in order to register this
     * presenter as its callback.
     */
    public MessagePresenter(MessageDataSource model, MessageView view) {
        this.model = model;
        this.view = view;
        ((MessageModel)this.model).setCallback(this);
    }

    @Override
    public void onListFailure(String result) {
        view.hideLoading();
        view.showMessage(result);
    }

    @Override
    public void onListSuccess(String result) {
        view.hideLoading();
        view.showMessageList(result);
    }

    @Override
    public void onMarkFailure(String result) {
        view.showMarkResult(result);
    }

    @Override
    public void onMarkSuccess(String result) {
        view.onRefreshResult(result);
    }

    @Override
    public void requestMessages(String typeName, String isRead, int last, int amount) {
        view.showLoading();
        model.loadMessages(typeName, isRead, "" + last, "" + amount);
    }

    @Override
    public void markRead(String messageId) {
        model.markRead(messageId);
    }
}
