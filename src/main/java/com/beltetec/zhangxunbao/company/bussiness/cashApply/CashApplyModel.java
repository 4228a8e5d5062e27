/*
 * Defines the two network calls for withdrawal, whose outcomes come back as raw response strings
 * through ModelCallback.
 */
package com.beltetec.zhangxunbao.company.bussiness.cashApply;

public interface CashApplyModel {

    void loadBankCard();
    void submitApply(String amount, String bankId, String orderIds);


    interface ModelCallback{
        void onSubmitFailed(String error);
        void onSubmitResponse(String response);
        void onBankCardFailed(String error);
        void onBankCardResponse(String response);
    }
}
