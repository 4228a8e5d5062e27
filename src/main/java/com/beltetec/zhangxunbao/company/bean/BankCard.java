/*
 * Holds thirteen properties, twelve Strings plus a Bank in bank_info, each with a plain getter and
 * setter. It is Serializable, and because Bank is Serializable too, bank_info is written out along
 * with the card.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.io.Serializable;

public class BankCard implements Serializable {
    private String account_name;

    public String getAccount_name() {
        return account_name;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getAdd_time() {
        return add_time;
    }

    /**
     * bank_id, bank_name and bank_logo here are separate from the same-named fields inside
     * bank_info. Nothing keeps the two copies in step, so a caller that changes one must change
     * the other.
     */
    public String getBank_id() {
        return bank_id;
    }

    /**
     * Returns the stored Bank reference itself, so changes made through it also alter this card's
     * bank_info.
     */
    public Bank getBank_info() {
        return bank_info;
    }

    public String getBank_logo() {
        return bank_logo;
    }

    public String getBank_name() {
        return bank_name;
    }

    /**
     * add_time and chang_time are independent strings, and no setter updates chang_time when other
     * fields change.
     */
    public String getChang_time() {
        return chang_time;
    }

    public String getId() {
        return id;
    }

    /**
     * is_delete is a flag kept as text, and nothing in this class reads it or blocks access to the
     * other fields based on it.
     */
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

    /**
     * Stores the reference, not a copy. Null is accepted and leaves the card with no nested Bank.
     */
    public void setBank_info(Bank bank_info) {
        this.bank_info = bank_info;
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

    private String account_number;
    private String add_time;
    private String bank_id;
    private Bank bank_info;
    private String bank_logo;
    private String bank_name;
    private String chang_time;
    private String id;
    private String is_delete;
    private String mobile;
    private String open_bank_name;
    private String user_id;
}
