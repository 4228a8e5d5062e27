/*
 * Holds one order record as a mutable bean. Most properties are Strings, alongside an int work
 * type, a double distance, a nested Work and a list of Photo_list images, and each has a getter
 * and setter that reads or writes its own field directly. Nothing is validated, converted or
 * derived, so every value comes back exactly as it was set. Fields that were never set keep Java
 * defaults: null for objects, 0 for the work type and 0.0 for the distance. OrderDetail extends
 * this class and adds a maintenance list.
 */
package com.beltetec.zhangxunbao.master.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an Order also writes its Work and its photo list, so those runtime objects must be
 * serializable as well, or ObjectOutputStream throws NotSerializableException; Photo_list itself
 * does implement Serializable.
 */
public class Order implements Serializable {

    private String add_time;
    private String address;
    private String best_time;
    private String brand_id;
    private String brand_name;
    /**
     * Declared public, like confirm_status below, so other code can read or assign it directly as
     * well as through getCat_id and setCat_id; both routes touch the same field.
     */
    public String cat_id;
    private String cat_name;
    //城市
    private String city;
    private String country;
    private String confirm_time;
    //确认订单状态
    public String confirm_status;
    //收货人
    private String consignee;
    //优惠信息
    private String discount;
    private String names;
    //订单编号
    private String order_id;
    //订单号
    private String order_sn;
    //订单状态
    private String order_status;
    private String order_type;
    //付款状态
    private String pay_status;
    //付款方式名称
    private String pay_name;
    //省份
    private String province;
    private String tel;
    /**
     * A primitive int, so an order whose work type was never set reports 0, and callers cannot
     * tell that apart from an explicit 0.
     */
    private int work_type;
    private String district;
    /**
     * Null until setWork is called; the getter hands back the same object, so changes made through
     * it alter this order.
     */
    private Work work;
    /**
     * Stored and returned as the same List reference, never copied; it is null until set, so code
     * that iterates it must check first.
     */
    private List<Photo_list> photo_list;
    private double distance;

    public String getAdd_time() {
        return add_time;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Amount-like values here (amount, order_amount, discount, integral) are kept as text;
     * arithmetic needs parsing, and Double.parseDouble throws NumberFormatException on non-numeric
     * text and NullPointerException on null.
     */
    public String getAmount() {
        return amount;
    }

    public String getBest_time() {
        return best_time;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCity() {
        return city;
    }

    public String getConfirm_status() {
        return confirm_status;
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

    /**
     * Returns 0.0 when setDistance was never called, which looks the same as a real distance of
     * zero.
     */
    public double getDistance() {
        return distance;
    }

    public String getDistrict() {
        return district;
    }

    public String getFrom_ad() {
        return from_ad;
    }

    public String getGongli() {
        return gongli;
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

    public String getMobile() {
        return mobile;
    }

    public String getNames() {
        return names;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_cancel_reason() {
        return order_cancel_reason;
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

    public String getOrder_types() {
        return order_types;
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

    /**
     * Returns the live list, so adding or removing items through it changes this order's photos.
     */
    public List<Photo_list> getPhoto_list() {
        return photo_list;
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

    public Work getWork() {
        return work;
    }

    /**
     * Returns 0 for an order whose work type was never set.
     */
    public int getWork_type() {
        return work_type;
    }

    //用户id
    private String user_id;
    /**
     * These fields sit among the accessors; Java allows fields anywhere in the class body, and
     * with no initializers their position has no effect.
     */
    private String user_master_id;
    private String user_company_id;

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Writes the amount field declared near the end of the class; null and empty strings are
     * stored unchanged.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBest_time(String best_time) {
        this.best_time = best_time;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConfirm_status(String confirm_status) {
        this.confirm_status = confirm_status;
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

    /**
     * Accepts any double, including negative values or NaN, without checking.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFrom_ad(String from_ad) {
        this.from_ad = from_ad;
    }

    public void setGongli(String gongli) {
        this.gongli = gongli;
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

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_cancel_reason(String order_cancel_reason) {
        this.order_cancel_reason = order_cancel_reason;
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

    public void setOrder_types(String order_types) {
        this.order_types = order_types;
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

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this order.
     */
    public void setPhoto_list(List<Photo_list> photo_list) {
        this.photo_list = photo_list;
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

    /**
     * Stores the given Work reference; passing null clears it.
     */
    public void setWork(Work work) {
        this.work = work;
    }

    /**
     * Any int is accepted; no range is enforced.
     */
    public void setWork_type(int work_type) {
        this.work_type = work_type;
    }
    //支付时间
    private String pay_time;
    /**
     * Independent of order_type; each has its own accessor pair, and setting one leaves the other
     * unchanged.
     */
    private String order_types;
    private String ipcode_j;
    private String jdcate_id;
    //订单取消原因
    private String order_cancel_reason;
    /**
     * Separate from order_amount; no relation between the two is computed or enforced here.
     */
    private String amount;
    private String integral;
    private String guarantee_type;
    private String gongli;
    private String from_ad;
    private String how_oos;
    private String ipcode_w;
    /**
     * Kept apart from tel; each phone-like field has its own getter and setter, and neither fills
     * in the other.
     */
    private String mobile;
    private String order_amount;
    private String pay_id;
    private String qu_address;

}
