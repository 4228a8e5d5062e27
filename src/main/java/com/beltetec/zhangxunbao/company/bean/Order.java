/*
 * Holds one entry of an order list as a plain data object with no logic: each accessor reads or
 * replaces one field, and nothing checks or converts the values. Almost every value is kept as a
 * string, including money, times, status codes and coordinates, so any arithmetic or comparison
 * happens in the caller. distance is the one double. An order can also carry its photos as a list
 * of Photo_list and its repair worker as a Staff object. Implementing Serializable lets an
 * instance go through Java serialization, provided its nested objects allow it too.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 对应订单列表里面的每一项
 */
public class Order implements Serializable {

    /**
     * Raw text that is not parsed into a date here, so sorting orders by it compares strings
     * unless the caller converts it first.
     */
    private String  add_time;//订单添加的时间
    /**
     * Both order_id and order_sn are strings, so match them with equals, since == compares
     * references and can fail for equal text.
     */
    private String  order_id;
    private String  order_sn;//订单编号
    /**
     * 订单状态，1--待接单，2--待师傅上门，3--服务中，4--完成，5--取消，6--待财务确认,7--平台确认，
     * 需平台确认（0无须平台处理，1电器预约单需平台确认)
     */
    private String  order_status;
    /**
     * 订单类型，1普通订单，2优惠折扣，0为保外订单,
     * 3是保内订单，4是无忧优惠券订单，5是购买无优优惠券订单，6是500积分兑换订单，7是300积分兑换订单
     */
    private String  order_type;
    /**
     * Amount as text. Double.parseDouble throws NumberFormatException on an empty string and
     * NullPointerException on null, so check the value before parsing it.
     */
    private String  amount;//运费
    private String  how_oos;//缺货处理，合并
    private String  order_cancel_reason;//取消订单原因
    private String  brand_id;
    private String  jdcate_id;//服务类别
    private String  user_id;//付款方
    private String  consignee;//联系人
    private String  country;//国家
    private String  province;//省份
    private String  city;//城市
    private String  district;//地区
    private String  address;//地址
    /**
     * The two coordinate parts are separate strings that are not validated here; a caller building
     * a position must parse both and pair them itself.
     */
    private String  ipcode_w;//坐标
    private String  ipcode_j;//精度
    private String  tel;//联系电话
    private String  mobile;//手机号
    /**
     * best_time, confirm_time and pay_time are raw strings, with no parsing and no ordering checks
     * between them.
     */
    private String  best_time;//最佳上门时间
    private String  confirm_time;//确认时间
    public String   confirm_status;
    private String  pay_time;//支付时间
    private String  pay_id;
    private String  pay_name;//支付类型
    /**
     * Payment status is stored as text, and nothing here keeps it consistent with pay_time or
     * pay_name.
     */
    private String  pay_status;//支付状态
    /**
     * Total as text, with the same parsing rules as amount; for example "120.50" parses to 120.5.
     * Any sum with amount is left to the caller.
     */
    private String  order_amount;//订单总金额
    private String  from_ad;
    private String  user_master_id;//维修师傅id
    private String  user_company_id;//维修公司ID
    private String  discount;//折扣率
    private String  integral;//积分抵扣金额
    private String  guarantee_type;//是否有质保1、有
    private String  qu_address;//取货码
    /**
     * The only numeric field: when never set it reads 0.0 rather than null, so a missing distance
     * looks the same as a distance of zero.
     */
    private double distance;//距离
    /**
     * Kilometre figure kept as text next to the numeric distance, and nothing keeps the two in
     * step.
     */
    private String  gongli;//公里数
    private String  brand_name;//品牌名称
    private String  cat_name;//类别名称
    private String  names;
    private String  master_taking_time;//到达时间
    private String  master_name;//维修师傅昵称
    /**
     * Null until setPhoto_list is called, so check it before iterating.
     */
    private List<Photo_list> photo_list;//订单图片列表
    /**
     * Also null until setWork is called.
     */
    private Staff            work;//维修师傅对象，包含总评分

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

    public String getBrand_name() {
        return brand_name;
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

    public String getMaster_name() {
        return master_name;
    }

    public String getMaster_taking_time() {
        return master_taking_time;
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

    /**
     * Returns the status as text, so a check for a completed order is written
     * "4".equals(getOrder_status()). With a null status that form returns false instead of
     * throwing.
     */
    public String getOrder_status() {
        return order_status;
    }

    /**
     * Type codes are text too; a caller testing for an in-warranty order matches "3", and an
     * unlisted code matches none of the types above.
     */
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this order's photos.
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

    public Staff getWork() {
        return work;
    }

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

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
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

    /**
     * Any double is accepted, including negative values and NaN, because no range check is made.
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

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public void setMaster_taking_time(String master_taking_time) {
        this.master_taking_time = master_taking_time;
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

    /**
     * Stores the code without checking it against the listed values, so an unknown code is kept as
     * given.
     */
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

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here.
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
     * Stores the given reference as is; passing null clears the worker.
     */
    public void setWork(Staff work) {
        this.work = work;
    }
}
