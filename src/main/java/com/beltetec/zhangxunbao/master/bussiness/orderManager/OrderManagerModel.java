package com.beltetec.zhangxunbao.master.bussiness.orderManager;

public interface OrderManagerModel {

    /**
     * Loads size orders from offset last whose status is one of statuses (comma separated).
     */
    void loadOrderList(int last, int size, String statuses);

    void acceptOrder(String orderId);

    /**
     * status "0" pauses the order for reason, "1" resumes it.
     */
    void stopOrder(String orderId, String status, String userMasterId, String reason);

    /**
     * A reply body goes to onListLoaded, onAcceptSucceeded or onStopSucceeded; a failed request
     * to the matching failure method with its message.
     */
    interface OrderManagerModelListener {
        void onRefreshFailed(String errorMsg);

        void onListLoaded(String rawData);

        void onLoadMoreFailed(String errorMsg);

        void onStopSucceeded(String msg);

        void onStopFailed(String msg);

        void onAcceptSucceeded(String msg);

        void onAcceptFailed(String msg);
    }
}
