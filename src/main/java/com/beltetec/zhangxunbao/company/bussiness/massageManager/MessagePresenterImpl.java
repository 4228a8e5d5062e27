/*
 * Relays between a MessageSource and a MessageView. loadMessages shows the loading indicator and
 * forwards the request with offset and page size as strings. The source's list callbacks hide the
 * indicator, then hand the raw response or error to the view. Mark-read results go to the view
 * without touching the indicator.
 */
package com.beltetec.zhangxunbao.company.bussiness.massageManager;

public class MessagePresenterImpl implements MessageSource.MessageListener, MessagePresenter {

    private MessageSource model;
    private MessageView view;

    /**
     * The model must be a MessageRemoteSource, because the presenter registers itself through that
     * class's setListener.
     */
    public MessagePresenterImpl(MessageSource model, MessageView view) {
        this.model = model;
        this.view = view;
        ((MessageRemoteSource) this.model).setListener(this);
    }

    @Override
    public void onListLoaded(String response) {
        view.hideLoading();
        view.showMessages(response);
    }

    @Override
    public void loadMessages(String tableName, String isRead, int offset, int pageSize) {
        view.showLoading();
        // Example: offset 20 and pageSize 10 are sent as "20" and "10".
        model.loadMessages(tableName, isRead, offset + "", pageSize + "");
    }

    @Override
    public void onListError(String err) {
        view.hideLoading();
        view.showError(err);
    }

    @Override
    public void onMarkReadSuccess(String response) {
        view.showMarkReadResult(response);
    }

    @Override
    public void onMarkReadError(String err) {
        view.showToast(err);
    }

    @Override
    public void markRead(String id) {
        // The reply arrives later through onMarkReadSuccess or onMarkReadError.
        model.markRead(id);
    }
}
