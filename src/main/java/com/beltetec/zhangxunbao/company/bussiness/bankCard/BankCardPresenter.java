/*
 * Operations the bank card screen asks of its presenter: load the list, or delete one card by id.
 */
package com.beltetec.zhangxunbao.company.bussiness.bankCard;

public interface BankCardPresenter {

    void loadCards();

    void deleteCard(String cardId);
}
