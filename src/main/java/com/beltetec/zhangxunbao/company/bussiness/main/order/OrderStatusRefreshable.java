/*
 * Exposes a refresh that takes the order status to count.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.order;

public interface OrderStatusRefreshable {
    void refreshOrderStatus(String status);
}
