package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * An appliance brand of a service category.
 */
public class ServiceBrand {
    public String brand_id;
    public String brand_name;

    public ServiceBrand(String brand_id, String brand_name) {
        this.brand_id = brand_id;
        this.brand_name = brand_name;
    }
}
