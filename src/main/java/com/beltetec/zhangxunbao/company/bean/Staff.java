/*
 * Holds one staff record as text fields plus a list of CommentContent entries, with one getter and
 * one setter per field and no logic linking them. Nothing is validated or derived: every field
 * starts null, each setter overwrites its field with whatever it is given, including null, and
 * each getter returns the stored reference. The class implements Serializable, so Java object
 * serialization writes the comment list along with the text fields.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.io.Serializable;
import java.util.List;

public class Staff implements Serializable{
    private String address;
    private String avatar;
    private String brand;
    /**
     * Serialization writes this list and each element in it; if the runtime list or a
     * CommentContent element is not serializable, writeObject throws NotSerializableException.
     */
    private List<CommentContent> comment_list;
    private String company_name;
    /**
     * count_order, score and star are held as text, so any arithmetic needs parsing first, and
     * parsing null or non-numeric text throws.
     */
    private String count_order;
    private String description;
    private String f_id;
    private String id_umber;
    private String img_url;
    private String introduction;
    private String is_taking;
    private String jdcate;
    private String job_number;
    private String master_name;
    private String mobile;
    private String qu_address;
    /**
     * star, state and is_taking are plain text, so checks must compare with equals rather than ==
     * and must allow for null before their setters run.
     */
    private String score;
    private String star;
    private String state;
    private String tel;
    private String tijiaotime;
    private String type;
    private String uid;
    private String user_name;
    private String work_id;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this Staff; the result is null until setComment_list runs.
     */
    public List<CommentContent> getComment_list() {
        return comment_list;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCount_order() {
        return count_order;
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

    public String getIs_taking() {
        return is_taking;
    }

    public String getJdcate() {
        return jdcate;
    }

    public String getJob_number() {
        return job_number;
    }

    public String getMaster_name() {
        return master_name;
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

    /**
     * Setters do no checks: an empty string, null or a repeated value is stored as given and
     * replaces the earlier value.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getComment_list.
     */
    public void setComment_list(List<CommentContent> comment_list) {
        this.comment_list = comment_list;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCount_order(String count_order) {
        this.count_order = count_order;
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

    public void setIs_taking(String is_taking) {
        this.is_taking = is_taking;
    }

    public void setJdcate(String jdcate) {
        this.jdcate = jdcate;
    }

    public void setJob_number(String job_number) {
        this.job_number = job_number;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQu_address(String qu_address) {
        this.qu_address = qu_address;
    }

    /**
     * score is stored verbatim; a text such as "4.5" stays a String and is not checked to be
     * numeric or within any range.
     */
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
