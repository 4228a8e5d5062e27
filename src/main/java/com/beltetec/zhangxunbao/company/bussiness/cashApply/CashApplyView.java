/*
 * Screen callbacks the presenter drives, for loading states, the submit result and the bank card
 * result.
 */
package com.beltetec.zhangxunbao.company.bussiness.cashApply;

public interface CashApplyView {

    void showSubmitting();
    void hideLoading();
    void showError(String error);
    void onLoadStart();
    void onSubmitResult(String response);
    void onBankCardLoading();
    void onBankCardError(String msg);
    void showBankCard(String response);
}
