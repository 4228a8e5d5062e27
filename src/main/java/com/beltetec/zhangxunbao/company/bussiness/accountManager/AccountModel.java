/*
 * Contract for the three paged account requests; the nested listener gets the raw response text on
 * success or an error text on failure, with one callback pair per request.
 */
package com.beltetec.zhangxunbao.company.bussiness.accountManager;

public interface AccountModel {

    void loadAccountList(int last, int amount);

    void loadWorkPay(int last, int amount);

    void withdrawMoney(int last, int amount);

    interface AccountModelListener {
        void onListSuccess(String response);

        void onPaySuccess(String response);

        void onWithdrawSuccess(String response);

        void onListFailure(String errorInfo);

        void onPayFailure(String errorInfo);

        void onWithdrawFailure(String errorInfo);
    }
}
