/*
 * Declares the contract for sending an order-grab request and reporting its outcome through a
 * listener.
 */
package com.beltetec.zhangxunbao.company.bussiness.wantOrderInfo;

public interface RobOrderModel {

    interface RobOrderListener {

        void onSuccess(String msg, String orderId);

        void onError(String msg);
    }

    void submit(String orderId);
}
