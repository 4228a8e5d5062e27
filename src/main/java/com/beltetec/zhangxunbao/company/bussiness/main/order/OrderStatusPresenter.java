/*
 * Connects an order-status source to its view. refreshOrderStatus forwards the caller's status to
 * the source, and the callbacks pass the raw JSON or the error to the view.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.order;

public class OrderStatusPresenter implements OrderStatusSource.OrderStatusCallback, OrderStatusRefreshable {
    private OrderStatusSource source;
    private OrderStatusView view;

    public OrderStatusPresenter(OrderStatusSource source, OrderStatusView view) {
        this.source = source;
        this.view = view;
        this.source.setCallback(this);
    }

    @Override
    public void onOrderStatusSuccess(String json) {
        view.showOrderStatus(json);
    }

    @Override
    public void onOrderStatusError(String message) {
        view.showOrderStatusError(message);
    }

    @Override
    public void refreshOrderStatus(String status) {
        // The status string is passed through unchanged, and one callback serves every status, so
        // overlapping requests reach the view in arrival order.
        source.loadOrderStatus(status);
    }
}
