/*
 * Holds fourteen properties, thirteen Strings plus type_info, each with a plain getter and setter.
 * Because type_info is typed as CommentMsgInfo, it can also hold a CommentContent, and a caller
 * must cast it back to reach json_array and photo_list.
 */
package com.beltetec.zhangxunbao.company.bean;

public class CommentMessage {
    private String content;

    public String getContent() {
        return content;
    }

    /**
     * create_date, createtime and createymd are three independent strings. Setting one does not
     * update the others, so callers must keep them consistent.
     */
    public String getCreate_date() {
        return create_date;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCreateymd() {
        return createymd;
    }

    /**
     * id and msg_id are separate fields, and neither is derived from the other.
     */
    public String getId() {
        return id;
    }

    /**
     * is_read is text, so a read check has to compare strings. Setting it changes only this
     * object.
     */
    public String getIs_read() {
        return is_read;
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

    /**
     * Returns the stored reference. Checking instanceof CommentContent before casting avoids a
     * ClassCastException when only a plain CommentMsgInfo was set.
     */
    public CommentMsgInfo getType_info() {
        return type_info;
    }

    /**
     * type_name and type_value are plain strings stored apart from type_info, and nothing here
     * ties them to the class of the object type_info holds.
     */
    public String getType_name() {
        return type_name;
    }

    public String getType_value() {
        return type_value;
    }

    public String getUser_id() {
        return user_id;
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

    public void setIs_read(String is_read) {
        this.is_read = is_read;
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

    public void setType_info(CommentMsgInfo type_info) {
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

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    private String create_date;
    private String createtime;
    private String createymd;
    private String id;
    private String is_read;
    private String msg_id;
    private String subtitle;
    private String title;
    private CommentMsgInfo type_info;
    private String type_name;
    private String type_value;
    private String user_id;
    private String user_type;
}
