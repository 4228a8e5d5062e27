/*
 * Gson model of a company's brand list: an int flag and msg for the outcome, plus a list of brand
 * id and name pairs read through getters.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

import java.util.List;

/**
 * A company's brands for a category (user/center/company_brand_list).
 */
public class BrandBeanrespone {
    private int flag;
    private String msg;
    private List<ArrayBean> array;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<ArrayBean> getArray() {
        return array;
    }

    public static class ArrayBean {
        public String brand_id;
        public String brand_name;
    }
}
