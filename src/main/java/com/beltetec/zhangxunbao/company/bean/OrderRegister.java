/*
 * Holds one balance-change log entry with the keys listed in the comment inside the class, as
 * plain strings with one getter and setter each. Money amounts, the platform percentage and the
 * cash flag all stay as text, so every sum, rate calculation or flag test is done by the caller
 * after parsing. Because every field is a String, the whole entry goes through Java serialization
 * as is.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.io.Serializable;

public class OrderRegister implements Serializable{
    /**
     *  log_id; // 日志id
         user_id; // 用户id
         uid; //用户id
         order_amount; // 变动金额
         is_cash; //是否可提现，可提现为1，否则为2
         tax_rate; // 维修师傅应收金额
         work_amount; // 维修费用金额
         percentage; // 平台收取百分比
         user_money; // 可用余额
         frozen_money; // 冻结余额
         change_desc; // 变动原因
         change_time; //更改时间
         order_sn; // 关联订单编号
         order_id; //关联订单id
         create_time; // 生成时间
     */
    private String change_desc;
    private String change_time;
    private String create_time;
    /**
     * Frozen and available balances are independent strings and no total is computed here; a
     * caller wanting both must parse and add them, for example "80.00" and "20.00" give 100.0.
     */
    private String frozen_money;
    /**
     * Per the list above, "1" means withdrawable and "2" means not, so any other value, null
     * included, matches neither when compared with equals.
     */
    private String is_cash;
    private String log_id;
    private String order_amount;
    private String order_id;
    private String order_sn;
    /**
     * Parsed by the caller; nothing here checks that it lies between 0 and 100 or converts it to a
     * fraction.
     */
    private String percentage;
    private String tax_rate;
    /**
     * uid and user_id are held separately, so setting one does not update the other.
     */
    private String uid;
    private String user_id;
    private String user_money;
    private String work_amount;

    public String getChange_desc() {
        return change_desc;
    }

    public String getChange_time() {
        return change_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFrozen_money() {
        return frozen_money;
    }

    public String getIs_cash() {
        return is_cash;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_money() {
        return user_money;
    }

    public String getWork_amount() {
        return work_amount;
    }

    public void setChange_desc(String change_desc) {
        this.change_desc = change_desc;
    }

    public void setChange_time(String change_time) {
        this.change_time = change_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFrozen_money(String frozen_money) {
        this.frozen_money = frozen_money;
    }

    public void setIs_cash(String is_cash) {
        this.is_cash = is_cash;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public void setWork_amount(String work_amount) {
        this.work_amount = work_amount;
    }
}
