/*
 * Contract for fetching and deleting the user's bank cards, with results delivered asynchronously
 * through BankCardCallback as raw response strings.
 */
package com.beltetec.zhangxunbao.company.bussiness.bankCard;

public interface BankCardModel {

    interface BankCardCallback {
        void onLoadFailed(String msg);

        void onLoadSucceeded(String result);

        void onDeleteFailed(String msg);

        void onDeleteSucceeded(String result);
    }

    void loadCards();

    void deleteCard(String cardId);
}
