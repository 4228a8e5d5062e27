/*
 * Entry points the screen calls to reload the list or fetch a further page, both with identical
 * arguments.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrder;

public interface OrderListPaging {
    void refreshOrders(int offset, int pageSize,
                       double longitude, double atitude,
                       String range, String orderBy);

    void loadMoreOrders(int offset, int pageSize,
                        double longitude, double atitude,
                        String range, String orderBy);
}
