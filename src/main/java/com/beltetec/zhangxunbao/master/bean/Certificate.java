/*
 * Describes one image record: its id, description, full, original and thumbnail addresses, and a
 * work_id. Every field is a String passed through getters and setters unchanged, and the class is
 * Serializable so an instance can be serialized whole.
 */
package com.beltetec.zhangxunbao.master.bean;

import java.io.Serializable;

public class Certificate implements Serializable{
    private String img_desc;
    private String img_id;
    private String img_original;
    private String img_url;
    /**
     * Separate from img_url and img_original; nothing derives the thumbnail from the full image,
     * so each must be set on its own.
     */
    private String thumb_url;
    private String work_id;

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

    public String getThumb_url() {
        return thumb_url;
    }

    public String getWork_id() {
        return work_id;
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

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }
}
