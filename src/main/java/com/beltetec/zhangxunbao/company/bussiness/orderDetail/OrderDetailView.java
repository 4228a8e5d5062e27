/*
 * Display hooks the order-detail presenter drives: a loading indicator plus success and error
 * outputs that each receive the server's raw message text.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderDetail;

public interface OrderDetailView {

    void showLoading();

    void hideLoading();

    void showDetail(String msg);

    void showDetailError(String msg);

    void showUserDetailError(String msg);

    void showUserDetail(String msg);

    void showActionSuccess(String msg);

    void showActionError(String msg);
}
