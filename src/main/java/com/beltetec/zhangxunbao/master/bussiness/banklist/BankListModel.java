/*
 * Contract for loading the list of banks and reporting the raw reply or the error text to
 * BankListModelListener.
 */
package com.beltetec.zhangxunbao.master.bussiness.banklist;

public interface BankListModel {
    void loadBanks();

    interface BankListModelListener {
        void onLoadSuccess(String banks);
        void onLoadFailure(String error);
    }
}
