/*
 * Holds one staff account record as plain mutable fields, with a getter and setter for each field.
 * Nothing is validated, converted or derived, so every value comes back exactly as it was set.
 * Time, address and identifier values are kept as raw Strings, while the status and type codes are
 * ints.
 */
package com.beltetec.zhangxunbao.master.bean;

public class RegisterStaff {

    /**
     * create_time and last_login_time are stored as unparsed text, so any date arithmetic or
     * ordering has to parse them first. Both stay null until set.
     */
    private String create_time;
    private String id;
    private String last_login_ip;
    private String last_login_time;
    private String mobile;
    private String user_email;
    private String user_login;
    private String user_nicename;
    /**
     * The password value is stored and returned as given; no hashing or masking happens in this
     * class.
     */
    private String user_pass;
    /**
     * This is a primitive int, so a status that was never set reads as 0 rather than null, and
     * callers cannot tell 0 from absent. The same holds for user_type below.
     */
    private int user_status;
    private int user_type;
    private String work_id;

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_login() {
        return user_login;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getUser_pass() {
        return user_pass;
    }

    public int getUser_status() {
        return user_status;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getWork_id() {
        return work_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public void setUser_pass(String user_pass) {
        this.user_pass = user_pass;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }
}
