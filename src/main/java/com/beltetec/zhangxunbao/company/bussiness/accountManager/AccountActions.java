/*
 * Three paged requests a screen can issue: account list, work pay and withdrawal.
 */
package com.beltetec.zhangxunbao.company.bussiness.accountManager;

public interface AccountActions {

    void requestAccountList(int last, int amount);

    void requestWorkPay(int last, int amount);

    void requestWithdraw(int last, int amount);
}
