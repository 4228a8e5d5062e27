/*
 * Callbacks the presenter uses to drive the add-card screen's progress, errors and server result.
 */
package com.beltetec.zhangxunbao.master.bussiness.addBankCard;

public interface BankCardView {
    void showError(String message);
    void showLoading();
    void hideLoading();
    void onAddResult(String result);
}
