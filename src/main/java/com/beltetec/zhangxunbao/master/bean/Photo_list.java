/*
 * Describes one image attached to an order or a comment as six String fields, an id, a
 * description, three image fields and an order id, each with a plain getter and setter. It
 * implements Serializable, which lets it be written along with an Order's photo list.
 */
package com.beltetec.zhangxunbao.master.bean;

import java.io.Serializable;

public class Photo_list implements Serializable {
    private String img_desc;
    private String img_id;
    /**
     * img_original, img_url and thumb_url are set independently; none is derived from another, so
     * each may be null on its own.
     */
    private String img_original;
    private String img_url;
    //订单id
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
