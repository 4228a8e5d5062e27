/*
 * Contract for fetching the bank list, with the raw response or error text returned through
 * BankListCallback.
 */
package com.beltetec.zhangxunbao.company.bussiness.banklist;

public interface BankListModel {

    interface BankListCallback {
        void onLoadFailed(String msg);

        void onLoadSucceeded(String result);
    }

    void loadBanks();
}
