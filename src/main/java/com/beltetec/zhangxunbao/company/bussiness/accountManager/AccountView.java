/*
 * Display contract for the account screens: a show/hide loading pair plus one success display and
 * one error display for each of the list, pay and withdrawal requests, all driven by
 * AccountPresenter.
 */
package com.beltetec.zhangxunbao.company.bussiness.accountManager;

public interface AccountView {

    void showListLoading();

    void showPayLoading();

    void showWithdrawLoading();

    void hideListLoading();

    void hidePayLoading();

    void hideWithdrawLoading();

    void showListData(String response);

    void showPaySuccess(String response);

    void showWithdrawSuccess(String response);

    void showListError(String errorInfo);

    void showPayError(String errorInfo);

    void showWithdrawError(String errorInfo);
}
