/*
 * Contract for fetching and deleting the user's bank cards, with results reported asynchronously
 * as raw response strings through BankCardModelListener.
 */
package com.beltetec.zhangxunbao.master.bussiness.bankCard;

public interface BankCardModel {
    interface  BankCardModelListener {
        void onLoadSuccess(String cards);
        void onLoadFailure(String error);
        void onDeleteSuccess(String error);
        void onDeleteFailure(String result);
    }

    void loadBankCards();

    void deleteBankCard(String cardId);
}
