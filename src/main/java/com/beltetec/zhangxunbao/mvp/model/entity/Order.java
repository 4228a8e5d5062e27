/*
 * Holds one order record as public String fields. Only activityid and order_types also have
 * accessors, and the other fields are read and written directly.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

public class Order {

    public String activityid;
    public String order_sn;
    public String order_id;
    public String current_city;
    public String add_time;
    public String best_time;
    public String brand_id;
    public String cat_name;
    public String jdcate_id;
    public String order_type;
    public String guarantee_type;
    public String user_id;
    public String tel;
    public String mobile;
    public String order_amount;
    public String amount;
    public String qu_address;
    public String order_status;
    public String reference_price_url;
    public String brand_name;
    public String confirm_time;
    public String confirm_status;

    /**
     * Every field is a String, so amounts, statuses and times need parsing by the caller before
     * any arithmetic or comparison. Parsing a null or empty value throws.
     */
    public String discount;
    public String names;
    public String order_types;
    public String how_oos;
    public String country;
    public String province;
    public String city;
    public String district;
    public String ipcode_w;
    public String ipcode_j;
    public String address;
    public String pay_id;
    public String pay_name;
    public String add_times;
    public String user_company_id;
    public String user_master_id;
    public String pay_time;
    public String pay_status;
    public String integral;
    public String from_ad;
    public String coupon_amount;
    public String coupon_log_id;
    public String master_taking_time;
    public String order_cancel_reason;
    public String consignee;

    /**
     * Returns the same public field that code can also read directly. The getter adds no checks.
     */
    public String getActivityid() {
        return activityid;
    }

    public String getOrder_types() {
        return order_types;
    }

    /**
     * Writing through this setter or writing the public field directly has the same effect.
     */
    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public void setOrder_types(String order_types) {
        this.order_types = order_types;
    }
}
