/*
 * Carries one staff member's profile as twenty-two String fields, each with a plain getter and
 * setter that store and return the value unchanged. Nothing is validated or converted, so
 * numeric-looking values such as score and star stay as text. Any field that was never set stays
 * null. The class implements Serializable, so an instance can be written whole through Java
 * serialization.
 */
package com.beltetec.zhangxunbao.master.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field means bytes written with the earlier shape no longer read back.
 */
public class Staff implements Serializable {

    /**
     * The field is named id_umber and its accessors follow that spelling, so renaming it changes
     * the getter and setter names that callers use.
     */
    private String id_umber;
    private String work_id;
    private String job_number;
    private String address;
    private String company_name;
    private String state;
    private String avatar;
    private String brand;
    private String mobile;
    private String uid;
    private String user_name;
    private String qu_address;
    /**
     * score, like star, is text. A caller needing a number must parse it and handle null or
     * non-numeric values, which the standard parse methods reject with an exception.
     */
    private String score;
    private String tel;
    /**
     * tijiaotime is kept as an unparsed String with no format enforced here.
     */
    private String tijiaotime;
    private String type;
    private String f_id;
    private String description;
    private String jdcate;
    private String introduction;
    private String star;
    /**
     * img_url is a single String here, whereas UserInfo declares img_url as a list of Certificate,
     * so values cannot be copied between the two classes directly.
     */
    private String img_url;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBrand() {
        return brand;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getDescription() {
        return description;
    }

    public String getF_id() {
        return f_id;
    }

    public String getId_umber() {
        return id_umber;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getJdcate() {
        return jdcate;
    }

    public String getJob_number() {
        return job_number;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQu_address() {
        return qu_address;
    }

    public String getScore() {
        return score;
    }

    public String getStar() {
        return star;
    }

    public String getState() {
        return state;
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

    public String getUser_name() {
        return user_name;
    }

    public String getWork_id() {
        return work_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public void setId_umber(String id_umber) {
        this.id_umber = id_umber;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setJdcate(String jdcate) {
        this.jdcate = jdcate;
    }

    public void setJob_number(String job_number) {
        this.job_number = job_number;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQu_address(String qu_address) {
        this.qu_address = qu_address;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setState(String state) {
        this.state = state;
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

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }
}
