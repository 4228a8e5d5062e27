/*
 * Contract for fetching a page of orders, plus the callback through which results come back as raw
 * response strings.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrder;

public interface OrderListModel {
    void fetchOrders(int offset, int pageSize, double longitude, double atitude,
                     String range, String orderBy);

    interface OrderListCallback {
        void onError(String s);
        void onRefreshSuccess(String s);
        void onLoadMoreSuccess(String s);
    }

}
