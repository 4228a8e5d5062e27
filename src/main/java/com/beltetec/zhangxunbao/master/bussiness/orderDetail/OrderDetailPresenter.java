package com.beltetec.zhangxunbao.master.bussiness.orderDetail;

public interface OrderDetailPresenter {

    void loadOrderDetail(String orderId);

    /**
     * Loads the order with the given credentials instead of the stored ones.
     */
    void loadOrderDetailByCredentials(String orderId, String userId, String userPass);

    void confirmOrder(String orderId);

    void refuseOrder(String orderId, String reasons, String description);

    /**
     * status "0" pauses the order for reason, "1" resumes it.
     */
    void stopOrder(String orderId, String status, String userMasterId, String reason);
}
