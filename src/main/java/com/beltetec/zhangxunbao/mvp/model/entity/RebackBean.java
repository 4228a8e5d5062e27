package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * What check_pay_status returns once an order is paid: whether it was an insurance order and
 * the cash-back activity with its amount.
 */
public class RebackBean {
    private String is_insurance;
    private String activity_id;
    private String amount;

    public String getIs_insurance() {
        return is_insurance;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getAmount() {
        return amount;
    }
}
