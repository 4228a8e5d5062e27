/*
 * Contract for an order-status source: set the single callback, then load the count for a given
 * status.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.order;

public interface OrderStatusSource {
    void setCallback(OrderStatusCallback callback);
    void loadOrderStatus(String status);
    interface OrderStatusCallback {
        void onOrderStatusSuccess(String json);
        void onOrderStatusError(String message);
    }
}
