/*
 * Wraps a single category name string with a getter and setter.
 */
package com.beltetec.zhangxunbao.master.bean;

public class ServiceType {

    private String cat_name;

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
