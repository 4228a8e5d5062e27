/*
 * Callbacks the presenter drives on the withdrawal screen: progress for loading and applying,
 * messages, and raw response text.
 */
package com.beltetec.zhangxunbao.master.bussiness.cashApply;

public interface CashApplyView {

    void showMessage(String msg);

    void showApplyLoading();

    void hideApplyLoading();

    void showLoading();

    void hideLoading();

    void onApplyResult(String msg);

    void onBankCardFailed(String msg);

    void onBankCardLoaded(String msg);
}
