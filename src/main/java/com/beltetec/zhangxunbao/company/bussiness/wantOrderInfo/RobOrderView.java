/*
 * Lists the display actions the presenter drives during an order grab: loading, result and error.
 */
package com.beltetec.zhangxunbao.company.bussiness.wantOrderInfo;

public interface RobOrderView {

    void showRobResult(String msg, String orderId);

    void showLoading();

    void hideLoading();

    void showError(String msg);
}
