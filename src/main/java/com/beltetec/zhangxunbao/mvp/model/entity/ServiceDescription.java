package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * A fault the customer can pick when booking a repair.
 */
public class ServiceDescription {
    public String guzhang;
}
