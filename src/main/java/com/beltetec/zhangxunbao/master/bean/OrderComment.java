/*
 * Carries one user review of an order as a plain mutable bean. Every property is a String except
 * two lists, one of ScoreList entries and one of Photo_list images, and each property has a getter
 * and setter that reads or writes it directly. Unlike Order and Photo_list, it does not implement
 * Serializable, so ObjectOutputStream rejects it with NotSerializableException.
 */
package com.beltetec.zhangxunbao.master.bean;

import java.util.List;

//用户评价的详情
public class OrderComment {
    private String add_time;
    private String avatar;
    private String comment_id;
    /**
     * comment_rank and score are two separate strings; neither is computed from the other.
     */
    private String comment_rank;
    private String content;
    /**
     * hf_content, hf_time and qyhf_content are independent fields; setting one leaves the others
     * as they were.
     */
    private String hf_content;
    private String hf_time;
    /**
     * A String, not a boolean, so whatever text is set is returned unchanged and any test must
     * compare text.
     */
    private String hide_username;
    private String ip_address;
    /**
     * Text held separately from the json_array list below; setting one does not update the other,
     * so they can disagree unless the caller sets both.
     */
    private String json_arr;
    /**
     * Holds whatever list reference was set, or null if none was.
     */
    private List<ScoreList> json_array;
    private String order_id;
    private String order_sn;
    private List<Photo_list> photo_list;
    private String qyhf_content;
    private String score;
    private String status;
    private String user_company_id;
    private String user_id;
    private String user_master_id;
    private String user_name;

    public String getAdd_time() {
        return add_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getComment_rank() {
        return comment_rank;
    }

    public String getContent() {
        return content;
    }

    public String getHf_content() {
        return hf_content;
    }

    public String getHf_time() {
        return hf_time;
    }

    public String getHide_username() {
        return hide_username;
    }

    public String getIp_address() {
        return ip_address;
    }

    public String getJson_arr() {
        return json_arr;
    }

    public List<ScoreList> getJson_array() {
        return json_array;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public List<Photo_list> getPhoto_list() {
        return photo_list;
    }

    public String getQyhf_content() {
        return qyhf_content;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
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

    public String getUser_name() {
        return user_name;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_rank(String comment_rank) {
        this.comment_rank = comment_rank;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHf_content(String hf_content) {
        this.hf_content = hf_content;
    }

    public void setHf_time(String hf_time) {
        this.hf_time = hf_time;
    }

    public void setHide_username(String hide_username) {
        this.hide_username = hide_username;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setJson_arr(String json_arr) {
        this.json_arr = json_arr;
    }

    /**
     * Stores the caller's list without copying it, so the caller and this object share later
     * changes.
     */
    public void setJson_array(List<ScoreList> json_array) {
        this.json_array = json_array;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    /**
     * Same sharing as above: the photo list is not copied, and null is accepted.
     */
    public void setPhoto_list(List<Photo_list> photo_list) {
        this.photo_list = photo_list;
    }

    public void setQyhf_content(String qyhf_content) {
        this.qyhf_content = qyhf_content;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
