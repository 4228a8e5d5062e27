/*
 * These are the requests the order list screen makes of its presenter: a first page, a next page,
 * accepting an order and pausing or resuming one.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderManager;

public interface OrderManagerPresenter {

    void loadOrderList(int page, int size, String id);

    void loadMoreOrders(int page, int size, String id);

    void acceptOrder(String id);

    void stopOrder(String id, String status, String userMasterId, String reason);
}
