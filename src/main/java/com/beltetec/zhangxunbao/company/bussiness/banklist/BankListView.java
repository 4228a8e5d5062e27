/*
 * What the bank list presenter needs from its screen: a loading indicator, a message, and the raw
 * JSON result to parse and show.
 */
package com.beltetec.zhangxunbao.company.bussiness.banklist;

public interface BankListView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showBanks(String result);
}
