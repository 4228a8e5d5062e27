/*
 * Describes a category node with an id, a name and an image. Children of the same type nest under
 * it to form a tree, and each node carries its own selection flag.
 */
package com.beltetec.zhangxunbao.master.bean;

import java.util.List;

public class ServerType {

    private String cat_id;
    private String cat_name;
    private String cat_img;
    /**
     * This is null when no children were set, so code walking the tree must check for null at each
     * level as well as for an empty list.
     */
    private List<ServerType> child;

    /**
     * Starts false on every new instance and changes only through setSelect.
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
