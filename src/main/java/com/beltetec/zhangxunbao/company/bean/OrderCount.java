package com.beltetec.zhangxunbao.company.bean;

/** The number of orders in the asked statuses (app_get_order_status_count). */
public class OrderCount {
    private String count;

    public String getCount() {
        return count;
    }
}
