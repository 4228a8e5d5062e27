/*
 * Entry point the activity calls to add a bank card, taking the same arguments in the same order
 * as the model.
 */
package com.beltetec.zhangxunbao.company.bussiness.addBankCard;

public interface BankCardPresenter {
    void addBankCard(String account, String code, String bankId, String openBank, String mobile);
}
