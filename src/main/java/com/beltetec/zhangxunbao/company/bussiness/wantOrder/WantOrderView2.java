/*
 * Callbacks the order-list presenter drives on its screen: loading state, errors, a first page and
 * a further page.
 */
package com.beltetec.zhangxunbao.company.bussiness.wantOrder;

public interface WantOrderView2 {
    void showLoading4();
    void hideLoading4();
    void showLoadError(String msg);
    void showOrders(String response);
    void appendOrders(String response);
}
