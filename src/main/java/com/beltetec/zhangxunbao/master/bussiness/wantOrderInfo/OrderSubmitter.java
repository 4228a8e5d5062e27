/*
 * Contract the order screen calls to submit an order id for acceptance.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrderInfo;

public interface OrderSubmitter {
    void submit(String orderId);
}
