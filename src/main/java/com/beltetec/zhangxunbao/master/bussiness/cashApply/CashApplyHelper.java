package com.beltetec.zhangxunbao.master.bussiness.cashApply;

/**
 * The pay-password prompt in front of the account screen. Nothing in this build opens the prompt,
 * so dismiss has no dialog to close.
 */
public class CashApplyHelper {

    public void dismiss() {
    }
}
