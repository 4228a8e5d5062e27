/*
 * Relays between the order-list model and the screen. It registers itself as the model's callback,
 * forwards paging requests and routes results to the view. Only a refresh shows the loading
 * indicator, and only error and refresh results hide it.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrder;

public class OrderListPresenter implements OrderListModel.OrderListCallback, OrderListPaging {

    private OrderListModel model;
    private WantOrderView2 view;

    public OrderListPresenter(OrderListModel model, WantOrderView2 view) {
        this.model = model;
        this.view = view;
        ((OrderListHttpModel) model).setCallback(this);
    }

    @Override
    public void refreshOrders(int offset, int pageSize, double longitude, double atitude, String range, String orderBy) {
        view.showLoading7();
        model.fetchOrders(offset, pageSize, longitude, atitude, range, orderBy);
    }

    @Override
    public void loadMoreOrders(int offset, int pageSize, double longitude, double atitude, String range, String orderBy) {
        model.fetchOrders(offset, pageSize, longitude, atitude, range, orderBy);
    }

    @Override
    public void onError(String s) {
        view.hideLoading7();
        view.showError(s);
    }

    @Override
    public void onRefreshSuccess(String s) {
        view.hideLoading7();
        view.showOrders(s);
    }

    @Override
    public void onLoadMoreSuccess(String s) {
        view.appendOrders(s);
    }

}
