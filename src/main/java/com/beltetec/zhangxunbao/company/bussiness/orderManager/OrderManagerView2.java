/*
 * Screen operations the order list presenter calls, each taking the raw server reply: loading
 * dialog, list refresh, list append, error recovery and single-order action results.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderManager;

public interface OrderManagerView2 {
    void showLoading();

    void hideLoading();

    void restoreListState(String msg);

    void showRefreshedList(String msg);

    void appendMoreList(String msg);

    void showActionMessage(String msg);

    void handleActionResponse(String msg);
}
