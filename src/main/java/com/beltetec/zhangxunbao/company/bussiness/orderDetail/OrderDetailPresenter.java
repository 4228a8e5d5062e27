/*
 * Connects an order-detail screen to its model. Each action method shows the loading indicator and
 * forwards its arguments to a single model call. Each success or failure callback hides the
 * indicator and passes the raw response text to a matching view method. The model reports back
 * only through this presenter, which the constructor registers as the model's callback. Dispatch,
 * cancel and reassign results all go to showActionSuccess and showActionError, while accept and
 * pause results have their own detail outputs.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderDetail;

public class OrderDetailPresenter implements OrderDetailCallback.OrderDetailListener, OrderDetailActions {

    private OrderDetailCallback model;
    private OrderDetailView view;

    /**
     * The model must be an OrderDetailModel, because the cast that registers this presenter as its
     * callback throws ClassCastException for any other OrderDetailCallback.
     */
    public OrderDetailPresenter(final OrderDetailCallback model, final OrderDetailView view) {
        this.model = model;
        this.view = view;

        ((OrderDetailModel) this.model).setCallback(this);
    }

    @Override
    public void onAcceptSuccess(String msg) {

        view.hideLoading();
        view.showDetail(msg);
    }

    @Override
    public void requestStopStart(String orderId, String start, String masterType) {
        view.showLoading();
        model.dispatchOrder(orderId, start, masterType);
    }

    @Override
    public void onAcceptFailure(String msg) {
        view.hideLoading();
        view.showDetailError(msg);
    }

    @Override
    public void requestOrderDetailForUser(String orderId, String id, String user_pass) {
        view.showLoading();
        model.reassignOrder(orderId, id, user_pass);
    }

    @Override
    public void onDispatchSuccess(String msg) {
        view.hideLoading();

        view.showActionSuccess(msg);
    }

    @Override
    public void onDispatchFailure(String msg) {
        view.hideLoading();
        view.showActionError(msg);
    }


    @Override
    public void onPauseSuccess(String msg) {
        view.hideLoading();
        view.showUserDetail(msg);
    }

    @Override
    public void onPauseFailure(String msg) {
        view.hideLoading();
        view.showUserDetailError(msg);
    }

    @Override
    public void onCancelSuccess(String msg) {
        view.hideLoading();
        view.showActionSuccess(msg);
    }

    @Override
    public void onCancelFailure(String msg) {
        view.hideLoading();
        view.showActionError(msg);
    }

    @Override
    public void onReassignSuccess(String msg) {
        view.hideLoading();
        view.showActionSuccess(msg);
    }

    @Override
    public void onReassignFailure(String msg) {
        view.hideLoading();
        view.showActionError(msg);
    }

    @Override
    public void loadOrderDetail(String orderId) {
        view.showLoading();
        model.acceptOrder(orderId);
    }

    @Override
    public void refuseOrder(String orderId) {
        view.showLoading();
        model.pauseOrder(orderId);
    }

    @Override
    public void confirmOrderTaking(String orderId) {
        view.showLoading();
        model.cancelOrder(orderId);
    }
}
