/*
 * Model contract for sending an order-grab request, with the result reported later through
 * RobCallback.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrderInfo;

public interface RobOrderModel {
    void submit(String orderId);

    interface RobCallback {
        void onSuccess(String response, String orderId);

        void onFailure(String message);
    }
}
