/*
 * Requests the withdrawal screen can make: load its bank card or submit.
 */
package com.beltetec.zhangxunbao.master.bussiness.cashApply;

public interface CashApplyPresenter {

    void submitApply(String amount, String bankCardId, String orderIds);

    void loadData();
}
