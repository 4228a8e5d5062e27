package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * A voucher offered in the coupon centre; lingqu is "1" once the user has claimed it.
 */
public class Voucher {
    public String cou_id;
    public String lingqu;
    public String cate_name;
    public String content;
    public String full_amount;
    public String minus_amount;
    public String time;
}
