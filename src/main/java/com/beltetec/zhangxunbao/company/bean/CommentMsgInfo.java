/*
 * Holds one comment record as twenty-one String properties, each behind a plain getter and setter.
 * CommentContent extends it with two list fields, and CommentMessage.type_info is declared with
 * this type. Scores, ids and times all stay as text, so parsing and comparison are left to
 * callers.
 */
package com.beltetec.zhangxunbao.company.bean;

public class CommentMsgInfo {
    private String add_time;

    public String getAdd_time() {
        return add_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment_id() {
        return comment_id;
    }

    /**
     * comment_rank and score are separate strings, and neither is computed from the other.
     * Comparing them as strings is lexicographic, so "10" sorts before "9".
     */
    public String getComment_rank() {
        return comment_rank;
    }

    public String getContent() {
        return content;
    }

    /**
     * hf_content, hf_time and qyhf_content are three separate fields. Setting either content field
     * does not stamp hf_time.
     */
    public String getHf_content() {
        return hf_content;
    }

    public String getHf_time() {
        return hf_time;
    }

    /**
     * hide_username is stored next to user_name, but this class never alters user_name based on
     * it.
     */
    public String getHide_username() {
        return hide_username;
    }

    /**
     * The address is returned exactly as stored, with no format check.
     */
    public String getIp_address() {
        return ip_address;
    }

    /**
     * json_arr is a raw string that this class does not parse. CommentContent's json_array list is
     * a different field and is not filled from it.
     */
    public String getJson_arr() {
        return json_arr;
    }

    /**
     * order_id and order_sn are kept independently, and nothing checks that they match each other.
     */
    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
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

    /**
     * user_company_id, user_id and user_master_id are three separate ids, each changed only by its
     * own setter.
     */
    public String getUser_company_id() {
        return user_company_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_master_avatar() {
        return user_master_avatar;
    }

    public String getUser_master_id() {
        return user_master_id;
    }

    public String getUser_master_name() {
        return user_master_name;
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

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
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

    public void setUser_master_avatar(String user_master_avatar) {
        this.user_master_avatar = user_master_avatar;
    }

    public void setUser_master_id(String user_master_id) {
        this.user_master_id = user_master_id;
    }

    public void setUser_master_name(String user_master_name) {
        this.user_master_name = user_master_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * These fields come after the accessors, but declaration order has no effect on instance
     * fields in Java.
     */
    private String avatar;
    private String comment_id;

    private String comment_rank;
    private String content;
    private String hf_content;
    private String hf_time;
    private String hide_username;
    private String ip_address;
    private String json_arr;
    private String order_id;
    private String order_sn;
    private String qyhf_content;
    private String score;
    private String status;
    private String user_company_id;
    private String user_id;
    private String user_master_avatar;
    private String user_master_id;
    private String user_master_name;
    private String user_name;
}
