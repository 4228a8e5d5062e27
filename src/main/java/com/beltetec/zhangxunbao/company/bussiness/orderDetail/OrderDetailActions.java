/*
 * Declares the order-detail operations a screen can trigger, each keyed by an order id, with some
 * passing extra request fields.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderDetail;

public interface OrderDetailActions {

    void requestStopStart(String orderId, String start, String masterType);

    void requestOrderDetailForUser(String orderId, String id, String password);

    void loadOrderDetail(String orderId);

    void refuseOrder(String orderId);

    void confirmOrderTaking(String orderId);
}
