/*
 * Holds one comment returned for an order, with one getter and one setter per field and no other
 * logic. Besides its text fields it carries the comment's photos as Photo_list items and a
 * per-item score breakdown as ScoreList items in json_array, next to a separate string json_arr.
 * Unlike Order and Photo_list, it does not implement Serializable.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.util.List;

/**
 * 获得订单评论返回数据
     add_time; //添加日期
     avatar : ""; //用户头像
     comment_id; //评论ID
     comment_rank; //评论等级
     content; //评论内容
     hf_content ; //回复内容
     hf_time ; //回复时间
     hide_username; //匿名评论
     ip_address; //IP地址
     order_id; //订单id
     photo_list : [] ; //相册
     qyhf_content; //企业回复
     score; //积分添加
     status ; //评论状态
     user_company_id; //用户信息中的user_company_id
     user_id; //评论用户，发布那一位
     user_master_id; //用户信息中的user_master_id
     user_name; //评论用户，发布那一位
 */
public class OrderComment {
    private String add_time;
    private String avatar;
    private String comment_id;
    private String comment_rank;
    private String content;
    private String hf_content;
    private String hf_time;
    /**
     * The anonymous flag stays as text and is not turned into a boolean, so callers must compare
     * its string value.
     */
    private String hide_username;
    private String ip_address;
    private String order_id;
    /**
     * order_sn does not appear in the key list above but is read and written like the other
     * fields.
     */
    private String order_sn;
    private String qyhf_content;
    /**
     * Score is text here, unlike the int scores inside each ScoreList entry, so it must be parsed
     * before any arithmetic.
     */
    private String score;
    /**
     * A plain string, separate from the typed json_array list; setting one never touches the
     * other.
     */
    private String json_arr;
    private String status;
    private String user_company_id;
    private String user_id;
    private String user_master_id;
    private String user_name;
    /**
     * Null until setPhoto_list is called, and getPhoto_list returns this same list rather than a
     * copy.
     */
    private List<Photo_list> photo_list;
    /**
     * Each entry is a ScoreList whose int fields read 0 when never set, so an absent score and a
     * score of zero look the same.
     */
    private List<ScoreList> json_array;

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

    /**
     * Returns the stored reference, which is null if setJson_array was never called, so check it
     * before iterating.
     */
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
     * Replaces the whole list by reference; there is no method to add a single entry.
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
