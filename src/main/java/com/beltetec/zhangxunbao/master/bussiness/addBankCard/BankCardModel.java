/*
 * Contract for sending a new bank card to the server; the raw reply or an error message comes back
 * through BankCardCallback.
 */
package com.beltetec.zhangxunbao.master.bussiness.addBankCard;

public interface BankCardModel {
    interface BankCardCallback {
        void onError(String message);

        void onResult(String result);
    }
    void addBankCard(String name, String account, String bankId, String openBankName, String mobile);
}
