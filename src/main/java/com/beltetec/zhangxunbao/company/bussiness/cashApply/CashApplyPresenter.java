/*
 * Actions the screen asks of the presenter.
 */
package com.beltetec.zhangxunbao.company.bussiness.cashApply;

public interface CashApplyPresenter {

    void loadBankCard();

    void submitApply(String amount, String bankId, String orderIds);
}
