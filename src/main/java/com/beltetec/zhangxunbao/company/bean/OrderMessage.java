/*
 * Holds one notification message shaped like the JSON sketch in the comment below, with a getter
 * and setter per field and no other logic. The nested type_info object maps to a Type_info
 * instance, whose sketched keys tie the message to an order id and a user id. Every other value is
 * a string, including the read flag and the receiver type, so callers compare their text rather
 * than treating them as booleans or numbers.
 */
package com.beltetec.zhangxunbao.company.bean;

/*
    array:{
    content; //内容
    create_date; //添加日期
    createtime; //添加时间
    createymd; //yyyy-mm-dd格式的时间
    id; //id
    is_read; //是否已读
    msg_id; //批量通知表id
    subtitle; //单条通知内容
    title; //标题
    type_info: {
    id; //数据库id
    order_id; //订单id
    user_id; //用户id
    user_type; //用户类型
    },
    type_name; //消息类型
    type_value; //消息
    user_id; //消息接收用户id
    user_type; //消息接收用户类型， 1 个人用户， 2 公司用户， 3 师傅
    }
 */
public class OrderMessage {
    private String content;
    private String create_date;
    /**
     * create_date, createtime and createymd are three independent strings, so setting one leaves
     * the others unchanged and a caller must set each one it relies on.
     */
    private String createtime;
    private String createymd;
    private String id;
    /**
     * The read flag is text, so test it with equals on its string value.
     */
    private String is_read;
    private String msg_id;
    private String subtitle;
    private String title;
    private String type_name;
    private String type_value;
    private String user_id;
    /**
     * Receiver type is text; per the sketch a repair worker is "3", so test it with
     * "3".equals(getUser_type()), which returns false on null instead of throwing.
     */
    private String user_type;
    /**
     * Null until setType_info is called.
     */
    private Type_info type_info;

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
     * Returns the stored object itself, so changes made through it also affect this message.
     */
    public Type_info getType_info() {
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

    public void setType_info(Type_info type_info) {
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
}
