package com.beltetec.zhangxunbao.master.bussiness.serviceList;

/**
 * Network actions for a service order. Results come back through the callback given to
 * setCallback.
 */
public interface ServiceContract {

    /**
     * The booking reply comes through onBookFailure, the repair reply through onSuccess, and a
     * failure of either through onRepairFailure.
     */
    interface ServiceCallback {
        void onSuccess(String response);
        void onBookFailure(String error);

        void onRepairFailure(String error);
    }

    void bookService(String orderId);
    void submitRepair(String orderId, String faultItem, String partner, String detail);

    void setCallback(ServiceCallback callback);

}
