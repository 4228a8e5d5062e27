package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * A voucher the user holds: cl_id is the holding's id (sent when paying), cou_id the voucher's.
 * Amounts are strings of whole yuan.
 */
public class UserVoucher {
    public String cou_id;
    public String cl_id;
    public String type;
    public String cate_name;
    public String content;
    public String full_amount;
    public String minus_amount;
    public String time;
}
