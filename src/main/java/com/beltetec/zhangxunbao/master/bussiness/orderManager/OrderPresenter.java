/*
 * Mediates between an order screen and its model: user actions show a loading indicator and
 * forward to the model, and model callbacks hide the indicator and pass the message string to one
 * of the view's display methods. The constructor registers the presenter as the model's listener,
 * so results can only arrive after construction.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderManager;

public class OrderPresenter implements OrderManagerModel.OrderManagerModelListener, OrderManagerPresenter {
    private OrderManagerModel model;
    private OrderView view;

    public OrderPresenter(OrderManagerModel model, OrderView view) {
        this.model = model;
        this.view = view;
        ((OrderManagerModelImpl) model).setListener(this);
    }

    @Override
    public void onRefreshFailed(String errorMsg) {
        view.hideLoading();
        view.showDetail(errorMsg);
    }

    @Override
    public void loadOrderList(int page, int size, String id) {
        view.showLoading();
        model.loadOrderList(page, size, id);
    }

    @Override
    public void onListLoaded(String rawData) {
        view.hideLoading();
        // The raw response text goes to the toast unchanged.
        view.showToast(rawData);
    }

    @Override
    public void onLoadMoreFailed(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void loadMoreOrders(int page, int size, String id) {
        // Unlike loadOrderList, no loading indicator is shown, and onLoadMoreFailed does not hide
        // one.
        model.loadOrderList(page,size,id);
    }

    @Override
    public void acceptOrder(String id) {
        view.showLoading();
        model.acceptOrder(id);
    }

    @Override
    public void onStopSucceeded(String msg) {
        view.hideLoading();
        view.showOrders(msg);
    }

    @Override
    public void onStopFailed(String msg) {
        view.hideLoading();
        view.showOrderStatus(msg);
    }

    @Override
    public void onAcceptSucceeded(String msg) {
        view.hideLoading();
        view.showOrders(msg);
    }

    @Override
    public void onAcceptFailed(String msg) {
        view.hideLoading();
        view.showOrderStatus(msg);
    }

    @Override
    public void stopOrder(String id, String conmet, String orderno, String status) {
        view.showLoading();
        model.stopOrder(id,conmet,orderno,status);

    }
}
