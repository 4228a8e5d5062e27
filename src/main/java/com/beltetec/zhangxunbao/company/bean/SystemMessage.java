/*
 * Holds one system message as seventeen text fields, each with a plain getter and setter and no
 * logic linking them. Fields start null and every setter stores exactly what it receives. The
 * class implements Serializable, and because every field is a String, Java serialization can write
 * the whole object.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.io.Serializable;

public class SystemMessage implements Serializable{
    private String content;
    /**
     * create_date, createtime and createymd are three separate texts; nothing here keeps them
     * consistent, so updating one leaves the others as they were.
     */
    private String create_date;
    private String createtime;
    private String createymd;
    private String id;
    /**
     * is_push and is_read are text rather than boolean, so a check must compare strings with
     * equals, not ==, and must allow for null before any setter has run.
     */
    private String is_push;
    private String is_read;
    private String link;
    private String msg_id;
    private String subtitle;
    private String title;
    /**
     * type_info is a String field here; it has no link in code to the Type_info class in the same
     * package.
     */
    private String type_info;
    private String type_name;
    private String type_value;
    private String user_id;
    private String user_push_type;
    private String user_type;

    public String getContent() {
        return content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCreateymd() {
        return createymd;
    }

    public String getId() {
        return id;
    }

    public String getIs_push() {
        return is_push;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getLink() {
        return link;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType_info() {
        return type_info;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_value() {
        return type_value;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_push_type() {
        return user_push_type;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCreateymd(String createymd) {
        this.createymd = createymd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_push(String is_push) {
        this.is_push = is_push;
    }

    /**
     * Stores the read state verbatim; no other field changes when this one is set.
     */
    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_info(String type_info) {
        this.type_info = type_info;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_value(String type_value) {
        this.type_value = type_value;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_push_type(String user_push_type) {
        this.user_push_type = user_push_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
