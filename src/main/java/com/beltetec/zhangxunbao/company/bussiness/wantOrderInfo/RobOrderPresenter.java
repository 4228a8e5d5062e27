/*
 * Defines the one action the order screen asks for: grabbing an order by id.
 */
package com.beltetec.zhangxunbao.company.bussiness.wantOrderInfo;

public interface RobOrderPresenter {

    void submit(String orderId);
}
