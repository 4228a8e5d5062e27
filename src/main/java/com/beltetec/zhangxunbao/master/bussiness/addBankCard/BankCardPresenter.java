/*
 * Entry point the activity calls to add a card with the entered and picked values.
 */
package com.beltetec.zhangxunbao.master.bussiness.addBankCard;

public interface BankCardPresenter {
    void addBankCard(String name, String account, String bankId, String openBankName, String mobile);
}
