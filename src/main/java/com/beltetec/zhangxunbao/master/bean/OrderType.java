package com.beltetec.zhangxunbao.master.bean;

/** The master side's name for company.bean.OrderType. */
public class OrderType extends com.beltetec.zhangxunbao.company.bean.OrderType {
    public OrderType(String type, String desc) {
        super(type, desc);
    }
}
