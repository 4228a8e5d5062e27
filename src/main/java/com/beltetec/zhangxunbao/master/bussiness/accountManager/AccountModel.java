/*
 * Declares three paged server loads, each taking the count of rows already loaded and a page size,
 * plus a callback that receives each load's raw response string or error.
 */
package com.beltetec.zhangxunbao.master.bussiness.accountManager;

public interface AccountModel {

    void loadAccountList(int offset, int pageSize);
    void loadWorkPay (int offset, int pageSize);
    void withdraw (int offset, int pageSize);

    interface AccountModelCallback {
        void onAccountListFailed(String error);
        void onWorkPayFailed(String error);
        void onAccountListLoaded(String cashRegisters);

        void onWorkPayLoaded(String orderRegisters);
        void onWithdrawLoaded(String yanbaoIncomes);
        void onWithdrawFailed(String error);
    }
}
