/*
 * Records one saved bank card for a user: account holder, number, bank, branch name, mobile and
 * timestamps, all as Strings with matching getters and setters. It implements Serializable, and
 * since every field is a String a whole card can be written with Java serialization. No method
 * validates or formats a value; each setter stores exactly what it is given.
 */
package com.beltetec.zhangxunbao.master.bean;

import java.io.Serializable;

public class BankCard implements Serializable {
    private String account_name;
    /**
     * Kept as a String rather than a number, which keeps leading zeros and allows more digits than
     * a long can hold; card numbers commonly run to 16 to 19 digits.
     */
    private String account_number;
    private String add_time;
    private String bank_id;
    private String bank_logo;
    private String bank_name;
    private String chang_time;
    private String id;
    /**
     * Deletion flag as text; a card with this set is still an ordinary object here, so leaving
     * deleted cards out is up to the caller.
     */
    private String is_delete;
    private String mobile;
    private String open_bank_name;
    private String user_id;

    public String getAccount_name() {
        return account_name;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_logo() {
        return bank_logo;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getChang_time() {
        return chang_time;
    }

    public String getId() {
        return id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpen_bank_name() {
        return open_bank_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setChang_time(String chang_time) {
        this.chang_time = chang_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpen_bank_name(String open_bank_name) {
        this.open_bank_name = open_bank_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
