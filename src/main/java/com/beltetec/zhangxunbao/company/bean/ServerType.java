/*
 * Holds a service category node that can nest: child lists further ServerType nodes, so walking
 * the category tree means recursing into getChild, which returns null when it was never set.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.util.List;

/**
 * 返回的服务类别的父类
 */
public class ServerType {
    private String cat_id;
    private String cat_img;
    private String cat_name;
    private List<ServerType> child;
    /**
     * Starts false and changes only through setSelect; it keeps a selection state alongside the
     * category data.
     */
    private boolean isSelect = false;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_img() {
        return cat_img;
    }

    public String getCat_name() {
        return cat_name;
    }


    public List<ServerType> getChild() {
        return child;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_img(String cat_img) {
        this.cat_img = cat_img;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setChild(List<ServerType> child) {
        this.child = child;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
