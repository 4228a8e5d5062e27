package com.beltetec.zhangxunbao.company.bussiness.accountManager;

import com.beltetec.zhangxunbao.master.bean.YanbaoIncome;

/**
 * One extended-warranty income row (insurance_withdraw_money): the master side's YanbaoIncome,
 * read under the names the company list uses.
 */
public class DetailBean extends YanbaoIncome {

    public String getTime() {
        return getChange_time();
    }

    public String getAmount() {
        return getOrder_amount();
    }

    public String getOrderNo() {
        return getOrder_sn();
    }

    public String getOrderId() {
        return getOrder_id();
    }

    public String getCashStatus() {
        return getIs_cash();
    }
}
