package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * The signed-in customer as the server returns it and as UserDao stores it. id and user_pass
 * go out with every request as user_id_app and user_pass.
 */
public class User {

    public String id;
    public String user_pass;
    public String mobile;
    public String user_nicename;
    public String avatar;
    public String sex;
    public String qu_address;
    public String address;
    public String last_login_ip;
    public String score;

    public String getId() {
        return id;
    }

    public String getUser_pass() {
        return user_pass;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setQu_address(String qu_address) {
        this.qu_address = qu_address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public String getScore() {
        return score;
    }
}
