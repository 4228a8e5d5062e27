/*
 * Callbacks the presenter drives: loading is toggled around a request, then one result method
 * runs.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrderInfo;

public interface RobOrderView {
    void onRobFailed(String message);

    void onRobSucceeded(String response, String orderId);

    void showLoading();

    void hideLoading();
}
