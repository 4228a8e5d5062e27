/*
 * Actions the bank-card screen requests: loading the card list and deleting one card by id.
 */
package com.beltetec.zhangxunbao.master.bussiness.bankCard;

public interface BankCardPresenter {
    void loadBankCards();

    void deleteBankCard(String cardId);
}
