/*
 * Mediates between the order list screen and OrderManagerModel. Request methods show the loading
 * indicator and call the model, and callbacks hide it and pass the raw reply to the screen.
 * Load-more requests and replies skip the indicator, though an error reply to a load-more still
 * calls hideLoading through onListRequestSucceeded.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderManager;

public class OrderManagerPresenter implements OrderManagerApi.OrderManagerCallback, OrderManagerActions {

    private OrderManagerApi model;
    private OrderManagerView2 view;

    public OrderManagerPresenter(OrderManagerApi model, OrderManagerView2 view) {
        this.model = model;
        this.view = view;

        ((OrderManagerModel) this.model).setCallback(this);
    }

    @Override
    public void requestOrderList(int last, int amount, String orderStatus) {
        view.showLoading();
        model.requestOrderList(last, amount, orderStatus);
    }

    @Override
    public void onListRequestSucceeded(String msg) {
        view.hideLoading();
        view.restoreListState(msg);
    }

    @Override
    public void requestOrderStopStart(String orderId, String status, String period) {
        view.showLoading();
        model.requestOrderStopStart(orderId, status, period);
    }

    @Override
    public void loadMoreOrders(int last, int amount, String orderStatus) {
        model.requestOrderList(last, amount, orderStatus);
    }

    @Override
    public void onRefreshResponse(String msg) {
        view.hideLoading();
        view.showRefreshedList(msg);
    }

    @Override
    public void onLoadMoreResponse(String msg) {

        view.appendMoreList(msg);
    }

    @Override
    public void onStopStartSucceeded(String msg) {
        view.hideLoading();
        // Reached from the model's stop/start error path; the reply is displayed without parsing.
        view.showActionMessage(msg);
    }

    @Override
    public void onStopStartFailed(String msg) {
        view.hideLoading();
        // Reached from the model's stop/start success path; the view reads the flag and reloads
        // the list when it is 1.
        view.handleActionResponse(msg);
    }

    @Override
    public void onConfirmSucceeded(String msg) {
        view.hideLoading();

        view.showActionMessage(msg);
    }

    @Override
    public void onConfirmFailed(String msg) {
        view.hideLoading();
        view.handleActionResponse(msg);
    }

    @Override
    public void confirmOrderTaking(String orderId) {
        view.showLoading();
        model.confirmOrderTaking(orderId);
    }
}
