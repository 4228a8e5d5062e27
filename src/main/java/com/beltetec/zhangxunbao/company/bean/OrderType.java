package com.beltetec.zhangxunbao.company.bean;

/** One sort order of the order list: type is the order_by value, desc its label. */
public class OrderType {
    private String type;
    private String desc;

    public OrderType(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
