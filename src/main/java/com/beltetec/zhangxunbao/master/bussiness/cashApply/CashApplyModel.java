/*
 * Network calls behind the withdrawal screen and the listener that receives their raw response or
 * error text.
 */
package com.beltetec.zhangxunbao.master.bussiness.cashApply;

public interface CashApplyModel {

    void submitApply(String amount, String bankCardId, String orderIds);

    void loadBankCard();

    // 提交申请,加载银行卡信息的监听
    interface CashApplyModelListener {
        void onSubmitSuccess(String msg);

        void onSubmitFailure(String msg);

        void onCardLoadSuccess(String msg);

        void onCardLoadFailure(String msg);
    }
}
