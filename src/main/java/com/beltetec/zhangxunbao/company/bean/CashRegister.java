/*
 * Holds one record as sixteen String properties plus account_order_list, a list of OrderRegister,
 * all behind plain accessors. Money values such as amount, user_money and surplus_money stay as
 * text, so no arithmetic or rounding happens here. The class implements Serializable, but
 * serialization succeeds only if the list held in account_order_list and every element in it are
 * serializable as well.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.io.Serializable;
import java.util.List;

public class CashRegister implements Serializable {
    private String account_number;

    public String getAccount_number() {
        return account_number;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries through it changes
     * this object, and it is null until setAccount_order_list is called.
     */
    public List<OrderRegister> getAccount_order_list() {
        return account_order_list;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAdmin_note() {
        return admin_note;
    }

    public String getAdmin_user() {
        return admin_user;
    }

    /**
     * amount is text, so any sum must parse it first. Adding the strings concatenates them: "5" +
     * "3" gives "53", not 8.
     */
    public String getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    /**
     * is_paid and paid_time are set independently, so marking the record paid does not fill in
     * paid_time.
     */
    public String getIs_paid() {
        return is_paid;
    }

    public String getOpen_bank_name() {
        return open_bank_name;
    }

    public String getPaid_time() {
        return paid_time;
    }

    public String getPay_img() {
        return pay_img;
    }

    public String getPayment() {
        return payment;
    }

    public String getSurplus_money() {
        return surplus_money;
    }

    /**
     * user_bank_id is stored alongside account_number and open_bank_name, but nothing here derives
     * one from the others, so they can disagree.
     */
    public String getUser_bank_id() {
        return user_bank_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_money() {
        return user_money;
    }

    public String getUser_note() {
        return user_note;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this object.
     */
    public void setAccount_order_list(List<OrderRegister> account_order_list) {
        this.account_order_list = account_order_list;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAdmin_note(String admin_note) {
        this.admin_note = admin_note;
    }

    public void setAdmin_user(String admin_user) {
        this.admin_user = admin_user;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_paid(String is_paid) {
        this.is_paid = is_paid;
    }

    public void setOpen_bank_name(String open_bank_name) {
        this.open_bank_name = open_bank_name;
    }

    public void setPaid_time(String paid_time) {
        this.paid_time = paid_time;
    }

    public void setPay_img(String pay_img) {
        this.pay_img = pay_img;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setSurplus_money(String surplus_money) {
        this.surplus_money = surplus_money;
    }

    public void setUser_bank_id(String user_bank_id) {
        this.user_bank_id = user_bank_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public void setUser_note(String user_note) {
        this.user_note = user_note;
    }

    private List<OrderRegister> account_order_list;
    private String add_time;
    private String admin_note;
    private String admin_user;
    private String amount;
    private String id;
    private String is_paid;
    private String open_bank_name;
    private String paid_time;
    private String pay_img;
    private String payment;
    private String surplus_money;
    private String user_bank_id;
    private String user_id;
    private String user_money;
    private String user_note;
}
