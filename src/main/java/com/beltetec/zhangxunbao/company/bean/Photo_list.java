/*
 * Holds one order photo, with its description, ids and image addresses, all as strings with plain
 * accessors. It implements Serializable and has only String fields, so it can be serialized along
 * with an Order.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.io.Serializable;

public class Photo_list implements Serializable{
    /**
     * img_desc ; //描述信息
     img_id; //相册图片ID
     img_original ; //原图
     img_url ; //图片地址
     order_id; //订单ID
     thumb_url ; //缩略图
     */
    private String img_desc;
    private String img_id;
    /**
     * The original, main and thumbnail addresses are three separate strings, none derived from
     * another, so each one must be set on its own.
     */
    private String img_original;
    private String img_url;
    private String order_id;
    private String thumb_url;

    public String getImg_desc() {
        return img_desc;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getImg_original() {
        return img_original;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setImg_desc(String img_desc) {
        this.img_desc = img_desc;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public void setImg_original(String img_original) {
        this.img_original = img_original;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
}
