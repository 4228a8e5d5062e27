/*
 * Display operations an order presenter calls; each message method receives a plain string.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderManager;

public interface OrderView {
    void showLoading();

    void hideLoading();

    void showDetail(String msg);

    void showError(String msg);

    void showOrders(String msg);

    void showOrderStatus(String msg);

    void showToast(String msg);
}
