/*
 * The two user actions on an order: booking a service, and submitting a repair report.
 */
package com.beltetec.zhangxunbao.master.bussiness.serviceList;

public interface ServiceActionListener {

    void onBookRequested(String orderId);

    void onRepairRequested(String orderId, String faultItem, String partner, String detail);
}
