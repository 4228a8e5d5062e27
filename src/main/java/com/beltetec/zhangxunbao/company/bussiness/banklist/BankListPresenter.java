/*
 * The single operation the bank list screen asks of its presenter: load the banks.
 */
package com.beltetec.zhangxunbao.company.bussiness.banklist;

public interface BankListPresenter {

    void loadBanks();
}
