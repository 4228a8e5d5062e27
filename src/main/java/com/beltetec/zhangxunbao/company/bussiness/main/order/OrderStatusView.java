/*
 * Display operations for the order-status JSON or an error message.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.order;

public interface OrderStatusView {
    void showOrderStatus(String json);
    void showOrderStatusError(String message);
}
