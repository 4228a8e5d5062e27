/*
 * Callbacks the presenter uses to drive the bank card screen: progress indicators, messages, and
 * raw JSON results that the view parses itself.
 */
package com.beltetec.zhangxunbao.company.bussiness.bankCard;

public interface BankCardView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showDeleting();

    void showBankCards(String result);

    void hideDeleting();

    void showDeleteToast(String msg);

    void onDeleteResult(String result);
}
