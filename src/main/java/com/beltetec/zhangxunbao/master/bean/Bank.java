/*
 * Describes one bank as seven String fields with plain getters and setters that store and return
 * values unchanged, with null as the starting value of each.
 */
package com.beltetec.zhangxunbao.master.bean;

public class Bank {
    private String bank_desc;
    private String bank_id;
    private String bank_logo;
    private String bank_name;
    /**
     * Flag kept as text, not boolean; compare the string itself, since the class does no
     * conversion.
     */
    private String is_show;
    private String site_url;
    /**
     * Text, so ordering banks by it needs a numeric parse: as strings "12" comes before "3".
     */
    private String sort_order;

    public String getBank_desc() {
        return bank_desc;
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

    public String getIs_show() {
        return is_show;
    }

    public String getSite_url() {
        return site_url;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setBank_desc(String bank_desc) {
        this.bank_desc = bank_desc;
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

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }
}
