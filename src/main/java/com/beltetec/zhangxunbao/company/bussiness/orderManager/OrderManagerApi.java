/*
 * Contract between the order list presenter and its model: three server requests, plus a callback
 * interface through which the model returns each raw reply string.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderManager;

public interface OrderManagerApi {

    void requestOrderList(int last, int amount, String orderStatus);

    void confirmOrderTaking(String orderId);

    void requestOrderStopStart(String orderId, String status, String period);

    /**
     * OrderManagerModel picks the refresh or load-more method by the requested offset, and sends
     * HTTP error replies to the methods ending in Succeeded.
     */
    interface OrderManagerCallback {
        void onListRequestSucceeded(String msg);

        void onRefreshResponse(String msg);

        void onLoadMoreResponse(String msg);

        void onStopStartSucceeded(String msg);

        void onStopStartFailed(String msg);

        void onConfirmSucceeded(String msg);

        void onConfirmFailed(String msg);
    }
}
