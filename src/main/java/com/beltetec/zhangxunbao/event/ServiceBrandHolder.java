/*
 * Wraps one ServiceBrand in a public, mutable field set by the constructor.
 */
package com.beltetec.zhangxunbao.event;

import com.beltetec.zhangxunbao.mvp.model.entity.ServiceBrand;

public class ServiceBrandHolder {
    public ServiceBrand brand;

    public ServiceBrandHolder(ServiceBrand brand) {
        this.brand = brand;
    }
}
