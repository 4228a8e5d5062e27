/*
 * Callbacks the bank-list presenter drives: loading indicator, raw list reply and error text.
 */
package com.beltetec.zhangxunbao.master.bussiness.banklist;

public interface BankListView {
    void showError(String error);

    void showLoading();

    void hideLoading();

    void showBanks(String banks);
}
