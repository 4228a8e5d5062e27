/*
 * Screen operations the order-list presenter calls for loading, errors and results.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrder;

public interface WantOrderView2 {
    void showLoading7();
    void hideLoading7();
    void showError(String info);
    void showOrders(String info);
    void appendOrders(String info);
}
