/*
 * Sits between an OrderDetailView and OrderDetailModelImpl. Each request method shows the loading
 * indicator and starts the matching model call. The model's results come back through the listener
 * methods, because the constructor registers this object with the model. Each listener method
 * hides the indicator and hands the reply or error text unparsed to one view method, leaving the
 * view to read the flag.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderDetail;

public class OrderDetailPresenterImpl implements OrderDetailPresenter, OrderDetailModelImpl.OrderDetailListener {

    private OrderDetailModelImpl model;
    private OrderDetailView view;

    public OrderDetailPresenterImpl(OrderDetailModelImpl model, OrderDetailView view) {
        this.model = model;
        this.view = view;
        // The callbacks below are reached only through this registration, so it must happen before
        // any request is made.
        model.setListener(this);
    }

    @Override
    public void loadOrderDetail(String orderId) {
        // Every request shows the indicator first and relies on exactly one model callback to hide
        // it again.
        view.showLoading();
        model.loadDetail(orderId);
    }

    @Override
    public void loadOrderDetailByCredentials(String orderId, String userId, String userPass) {
        view.showLoading();
        model.loadDetail(orderId, userId, userPass);
    }

    @Override
    public void confirmOrder(String orderId) {
        view.showLoading();
        model.confirmOrder(orderId);
    }

    @Override
    public void refuseOrder(String orderId, String reasons, String description) {
        view.showLoading();
        model.refuseOrder(orderId, reasons, description);
    }

    @Override
    public void stopOrder(String orderId, String status, String userMasterId, String reason) {
        view.showLoading();
        model.stopOrder(orderId, status, userMasterId, reason);
    }

    /**
     * The raw reply JSON is forwarded as is; nothing here checks its flag.
     */
    @Override
    public void onDetailLoaded(String json) {
        view.hideLoading();
        view.showError(json);
    }

    @Override
    public void onDetailFailed(String msg) {
        view.hideLoading();
        view.showOrderDetail(msg);
    }

    @Override
    public void onActionLoaded(String json) {
        view.hideLoading();
        view.showFailure(json);
    }

    @Override
    public void onRefuseLoaded(String json) {
        view.hideLoading();
        view.showRefuseFailure(json);
    }

    @Override
    public void onActionFailed(String msg) {
        view.hideLoading();
        view.showSuccess(msg);
    }
}
