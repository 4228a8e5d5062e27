/*
 * Holds one user profile as fifty-seven fields, mostly text, plus a BankCard object and lists of
 * Certificate, ServerType and ServiceType entries, each with a getter and setter and no logic
 * between members. Nothing is validated or derived: fields start null, setters store their
 * argument as given, and getters return the stored reference. The class implements Serializable,
 * so Java serialization also writes the nested card and lists. That write succeeds only if their
 * runtime objects are serializable.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {
    private String address;
    private String avatar;
    /**
     * bank_ka is held by reference; getBank_ka returns that same BankCard, so edits made through
     * it change this profile.
     */
    private BankCard bank_ka;
    private String birthday;
    private String brand;
    private String brand_cate;
    /**
     * certificate and img_url share the element type Certificate but are separate lists; setting
     * one never fills the other.
     */
    private List<Certificate> certificate;
    /**
     * Being public, this field can be read or written directly, so a change to it need not go
     * through setCity_name.
     */
    public String city_name;
    /**
     * coin, dixian_amount, frozen_money, user_money and order_amount are texts; no method sums or
     * compares them, and arithmetic needs parsing, which throws on null or non-numeric text.
     */
    private String coin;
    private String company_name;
    private String create_time;
    private String description;
    private String district_name;
    private String dixian_amount;
    private String f_id;
    private String frozen_money;
    private String id;
    private String id_umber;
    private List<Certificate> img_url;
    private String introduction;
    private String ipcode_j;
    private String ipcode_w;
    /**
     * isAudit and isVip are text flags, not booleans; test them with equals and allow for null
     * before their setters run.
     */
    private String isAudit;
    private String isVip;
    /**
     * jdcate, jdcate_ids and jdcate_list are three separate fields; setting jdcate_list does not
     * refresh the jdcate_ids text, so the two can differ.
     */
    private String jdcate;
    private String jdcate_ids;
    private List<ServerType> jdcate_list;
    private String job_number;
    private String last_login_ip;
    private String last_login_time;
    private String mobile;
    private String order_amount;
    private String order_count;
    private String qu_address;
    private String score;
    /**
     * serviceType holds ServiceType entries while jdcate_list holds ServerType entries; the two
     * lists are independent.
     */
    private List<ServiceType> serviceType;
    private String sex;
    private String signature;
    private String star;
    private String state;
    private String student;
    private String tel;
    private String tijiaotime;
    private String type;
    private String uid;
    private String user_activation_key;
    private String user_email;
    /**
     * user_login, user_email and user_nicename are separate texts, with no check that any is
     * unique or non-empty.
     */
    private String user_login;
    private String user_money;
    private String user_nicename;
    private String user_pass;
    /**
     * user_rank and user_rank_name are stored separately; nothing maps one to the other.
     */
    private String user_rank;
    private String user_rank_name;
    private String user_status;
    private String user_type;
    private String user_url;
    private String work_id;


    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public BankCard getBank_ka() {
        return bank_ka;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrand_cate() {
        return brand_cate;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller adding entries changes this
     * profile; the result is null if the list was never set.
     */
    public List<Certificate> getCertificate() {
        return certificate;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCoin() {
        return coin;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getDixian_amount() {
        return dixian_amount;
    }

    public String getF_id() {
        return f_id;
    }

    public String getFrozen_money() {
        return frozen_money;
    }

    public String getId() {
        return id;
    }

    public String getId_umber() {
        return id_umber;
    }

    /**
     * Returns a List of Certificate, not a single String; the result is null until setImg_url
     * runs.
     */
    public List<Certificate> getImg_url() {
        return img_url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIpcode_j() {
        return ipcode_j;
    }

    public String getIpcode_w() {
        return ipcode_w;
    }

    public String getIsAudit() {
        return isAudit;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getJdcate() {
        return jdcate;
    }

    public String getJdcate_ids() {
        return jdcate_ids;
    }

    /**
     * Returns the stored ServerType list by reference; it is null until setJdcate_list runs, so
     * callers iterating it must check for null first.
     */
    public List<ServerType> getJdcate_list() {
        return jdcate_list;
    }

    public String getJob_number() {
        return job_number;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    /**
     * Returns the stored text; nothing here updates last_login_time or last_login_ip on any call,
     * so both hold only what a setter last wrote.
     */
    public String getLast_login_time() {
        return last_login_time;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_count() {
        return order_count;
    }

    public String getQu_address() {
        return qu_address;
    }

    public String getScore() {
        return score;
    }

    /**
     * Like the other list getters, this returns the list held here, so changes a caller makes to
     * it show in this profile.
     */
    public List<ServiceType> getServiceType() {
        return serviceType;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getStar() {
        return star;
    }

    public String getState() {
        return state;
    }

    public String getStudent() {
        return student;
    }

    public String getTel() {
        return tel;
    }

    public String getTijiaotime() {
        return tijiaotime;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_activation_key() {
        return user_activation_key;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_login() {
        return user_login;
    }

    public String getUser_money() {
        return user_money;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getUser_pass() {
        return user_pass;
    }

    public String getUser_rank() {
        return user_rank;
    }

    public String getUser_rank_name() {
        return user_rank_name;
    }

    public String getUser_status() {
        return user_status;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUser_url() {
        return user_url;
    }

    public String getWork_id() {
        return work_id;
    }


    /**
     * Setters keep no invariants: null, empty or repeated values are stored as given, and each
     * call replaces the old value.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stores the caller's BankCard reference; passing null clears the card.
     */
    public void setBank_ka(BankCard bank_ka) {
        this.bank_ka = bank_ka;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrand_cate(String brand_cate) {
        this.brand_cate = brand_cate;
    }

    /**
     * Keeps the caller's list, so later edits the caller makes to it show through getCertificate.
     */
    public void setCertificate(List<Certificate> certificate) {
        this.certificate = certificate;
    }

    /**
     * Sets the same public field that code may also assign directly; both paths write the same
     * storage.
     */
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setDixian_amount(String dixian_amount) {
        this.dixian_amount = dixian_amount;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public void setFrozen_money(String frozen_money) {
        this.frozen_money = frozen_money;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_umber(String id_umber) {
        this.id_umber = id_umber;
    }

    /**
     * Stores a List of Certificate under img_url; no String form of the field is kept.
     */
    public void setImg_url(List<Certificate> img_url) {
        this.img_url = img_url;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIpcode_j(String ipcode_j) {
        this.ipcode_j = ipcode_j;
    }

    public void setIpcode_w(String ipcode_w) {
        this.ipcode_w = ipcode_w;
    }

    public void setIsAudit(String isAudit) {
        this.isAudit = isAudit;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setJdcate(String jdcate) {
        this.jdcate = jdcate;
    }

    public void setJdcate_ids(String jdcate_ids) {
        this.jdcate_ids = jdcate_ids;
    }

    /**
     * Replaces jdcate_list only; jdcate and jdcate_ids keep their old text and must be set
     * separately.
     */
    public void setJdcate_list(List<ServerType> jdcate_list) {
        this.jdcate_list = jdcate_list;
    }

    public void setJob_number(String job_number) {
        this.job_number = job_number;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public void setQu_address(String qu_address) {
        this.qu_address = qu_address;
    }

    /**
     * score is stored verbatim; a value like "4.8" is not checked for range or numeric form.
     */
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Keeps the caller's ServiceType list reference without copying it.
     */
    public void setServiceType(List<ServiceType> serviceType) {
        this.serviceType = serviceType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStudent(String student) {
        this.student = student;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTijiaotime(String tijiaotime) {
        this.tijiaotime = tijiaotime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_activation_key(String user_activation_key) {
        this.user_activation_key = user_activation_key;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    /**
     * Stores the money text unchanged; frozen_money and dixian_amount are not adjusted with it.
     */
    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public void setUser_pass(String user_pass) {
        this.user_pass = user_pass;
    }

    public void setUser_rank(String user_rank) {
        this.user_rank = user_rank;
    }

    public void setUser_rank_name(String user_rank_name) {
        this.user_rank_name = user_rank_name;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setUser_url(String user_url) {
        this.user_url = user_url;
    }

    /**
     * work_id is independent of job_number and uid; nothing here keeps them in step.
     */
    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }
}
