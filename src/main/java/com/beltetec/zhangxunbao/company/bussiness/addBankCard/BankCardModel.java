/*
 * Declares the add-bank-card request, and the callback through which either the network error or
 * the raw response text comes back.
 */
package com.beltetec.zhangxunbao.company.bussiness.addBankCard;

public interface BankCardModel {
    interface BankCardModelCallback {
        void onNetworkError(String msg);
        void onResponse(String result);
    }

    void addBankCard(String account, String code, String bankId, String openBank, String mobile);
}
