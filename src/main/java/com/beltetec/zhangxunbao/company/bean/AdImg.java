/*
 * Holds fourteen String properties, four prefixed cat_ and ten others, each with a plain getter
 * and setter that store and return the reference unchanged. No value is checked, trimmed or
 * converted, so a property that was never set reads as null.
 */
package com.beltetec.zhangxunbao.company.bean;

/**
 * Unlike Bank, this class does not implement Serializable, so writing an instance through Java
 * object serialization throws NotSerializableException.
 */
public class AdImg {
    private String cat_idname;
    private String cat_name;
    private String cat_remark;
    private String cat_status;

    public String getCat_idname() {
        return cat_idname;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_remark() {
        return cat_remark;
    }

    public String getCat_status() {
        return cat_status;
    }

    /**
     * cid and slide_cid are separate fields. Setting one leaves the other unchanged, so a caller
     * that needs them to agree must set both.
     */
    public String getCid() {
        return cid;
    }

    /**
     * listorder is returned as text, so sorting by it with String comparison goes character by
     * character: "10" sorts before "9" unless the caller parses it to a number first.
     */
    public String getListorder() {
        return listorder;
    }

    public String getSlide_cid() {
        return slide_cid;
    }

    public String getSlide_content() {
        return slide_content;
    }

    public String getSlide_des() {
        return slide_des;
    }

    public String getSlide_id() {
        return slide_id;
    }

    public String getSlide_name() {
        return slide_name;
    }

    public String getSlide_pic() {
        return slide_pic;
    }

    public String getSlide_status() {
        return slide_status;
    }

    public String getSlide_url() {
        return slide_url;
    }

    public void setCat_idname(String cat_idname) {
        this.cat_idname = cat_idname;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCat_remark(String cat_remark) {
        this.cat_remark = cat_remark;
    }

    public void setCat_status(String cat_status) {
        this.cat_status = cat_status;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public void setSlide_cid(String slide_cid) {
        this.slide_cid = slide_cid;
    }

    public void setSlide_content(String slide_content) {
        this.slide_content = slide_content;
    }

    public void setSlide_des(String slide_des) {
        this.slide_des = slide_des;
    }

    public void setSlide_id(String slide_id) {
        this.slide_id = slide_id;
    }

    public void setSlide_name(String slide_name) {
        this.slide_name = slide_name;
    }

    public void setSlide_pic(String slide_pic) {
        this.slide_pic = slide_pic;
    }

    public void setSlide_status(String slide_status) {
        this.slide_status = slide_status;
    }

    public void setSlide_url(String slide_url) {
        this.slide_url = slide_url;
    }

    /**
     * These ten fields come after the accessors, but field declaration order has no effect on
     * instance fields in Java, so they behave exactly like the four declared above.
     */
    private String cid;
    private String listorder;
    private String slide_cid;
    private String slide_content;
    private String slide_des;
    private String slide_id;
    private String slide_name;
    private String slide_pic;
    private String slide_status;
    private String slide_url;
}
