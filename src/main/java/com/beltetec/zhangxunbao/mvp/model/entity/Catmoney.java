package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * The reference price page of a category (portal/jdcate/cate_money_url): array is its url.
 */
public class Catmoney {
    private String array;

    public String getArray() {
        return array;
    }
}
