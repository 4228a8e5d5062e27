/*
 * Operations the order list screen asks of its presenter: fetching a page of orders by offset,
 * count and status filter, and two single-order actions.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderManager;

public interface OrderManagerActions {

    void requestOrderList(int last, int amount, String orderStatus);

    void requestOrderStopStart(String orderId, String status, String period);

    void loadMoreOrders(int last, int pageSize, String statusLabel);

    void confirmOrderTaking(String orderId);
}
