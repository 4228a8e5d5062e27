/*
 * Holds the order data embedded in a message as a flat bean of 37 String properties, each with a
 * getter and setter that read or write it directly. It shares many property names with Order but
 * is an unrelated class, not a subclass. It has no nested Work, photo list, distance or work type,
 * so moving data between the two needs a field-by-field copy. It does not implement Serializable.
 */
package com.beltetec.zhangxunbao.master.bean;

public class OrderMsgInfo {
    private String add_time;
    private String address;
    /**
     * Kept as text, like order_amount and discount; any sum or comparison needs parsing first.
     */
    private String amount;
    private String best_time;
    /**
     * Only brand_id is held here, with no brand name; for the category it is the reverse, with
     * cat_name but no cat_id.
     */
    private String brand_id;
    private String cat_name;
    private String city;
    /**
     * No confirm_status accompanies this time, unlike in Order.
     */
    private String confirm_time;
    private String consignee;
    private String country;
    private String discount;
    private String district;
    private String from_ad;
    private String guarantee_type;
    private String how_oos;
    private String integral;
    private String ipcode_j;
    private String ipcode_w;
    private String jdcate_id;
    /**
     * A String here, while OrderDetail holds a List of Weixiu under the same name, so this class
     * keeps the value only as text.
     */
    private String maintenance_list;
    /**
     * mobile and tel are separate fields, and neither is copied into the other.
     */
    private String mobile;
    private String names;
    /**
     * Independent of amount; no total is derived from the two.
     */
    private String order_amount;
    private String order_id;
    private String order_sn;
    /**
     * order_status and pay_status are free text; no allowed values are checked.
     */
    private String order_status;
    private String order_type;
    private String pay_id;
    private String pay_name;
    private String pay_status;
    private String pay_time;
    private String province;
    private String qu_address;
    private String tel;
    /**
     * user_company_id, user_id and user_master_id are three separate identifiers that are never
     * linked or derived here.
     */
    private String user_company_id;
    private String user_id;
    private String user_master_id;

    public String getAdd_time() {
        return add_time;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getBest_time() {
        return best_time;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCity() {
        return city;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCountry() {
        return country;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDistrict() {
        return district;
    }

    public String getFrom_ad() {
        return from_ad;
    }

    public String getGuarantee_type() {
        return guarantee_type;
    }

    public String getHow_oos() {
        return how_oos;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIpcode_j() {
        return ipcode_j;
    }

    public String getIpcode_w() {
        return ipcode_w;
    }

    public String getJdcate_id() {
        return jdcate_id;
    }

    /**
     * Returns the raw string as stored; turning it into records requires parsing elsewhere.
     */
    public String getMaintenance_list() {
        return maintenance_list;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNames() {
        return names;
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

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getProvince() {
        return province;
    }

    public String getQu_address() {
        return qu_address;
    }

    public String getTel() {
        return tel;
    }

    public String getUser_company_id() {
        return user_company_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_master_id() {
        return user_master_id;
    }

    /**
     * Like every setter in this class, it stores the argument as given, including null or empty
     * strings.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBest_time(String best_time) {
        this.best_time = best_time;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFrom_ad(String from_ad) {
        this.from_ad = from_ad;
    }

    public void setGuarantee_type(String guarantee_type) {
        this.guarantee_type = guarantee_type;
    }

    public void setHow_oos(String how_oos) {
        this.how_oos = how_oos;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIpcode_j(String ipcode_j) {
        this.ipcode_j = ipcode_j;
    }

    public void setIpcode_w(String ipcode_w) {
        this.ipcode_w = ipcode_w;
    }

    public void setJdcate_id(String jdcate_id) {
        this.jdcate_id = jdcate_id;
    }

    /**
     * Stores the text unchanged; nothing checks that it is well formed.
     */
    public void setMaintenance_list(String maintenance_list) {
        this.maintenance_list = maintenance_list;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNames(String names) {
        this.names = names;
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

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    /**
     * pay_time is independent of pay_status; setting one does not change the other.
     */
    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQu_address(String qu_address) {
        this.qu_address = qu_address;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUser_company_id(String user_company_id) {
        this.user_company_id = user_company_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_master_id(String user_master_id) {
        this.user_master_id = user_master_id;
    }
}
