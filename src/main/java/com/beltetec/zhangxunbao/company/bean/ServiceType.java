/*
 * Holds only a category name, with a plain getter and setter for cat_name.
 */
package com.beltetec.zhangxunbao.company.bean;

/**
 * 返回的服务类别的子类
 */
public class ServiceType {
    private String cat_name;

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
