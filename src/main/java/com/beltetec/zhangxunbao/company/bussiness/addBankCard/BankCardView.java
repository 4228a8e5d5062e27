/*
 * Screen actions the presenter drives: a loading indicator, toast messages and the raw add result
 * for the screen to parse.
 */
package com.beltetec.zhangxunbao.company.bussiness.addBankCard;

public interface BankCardView {
    void showLoading();
    void hideLoading();
    void showToast(String msg);
    void showAddResult(String result);
}
