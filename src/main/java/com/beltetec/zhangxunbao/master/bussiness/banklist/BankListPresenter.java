/*
 * The only action the bank picker requests: loading the bank list.
 */
package com.beltetec.zhangxunbao.master.bussiness.banklist;

public interface BankListPresenter {
    void loadBanks();
}
