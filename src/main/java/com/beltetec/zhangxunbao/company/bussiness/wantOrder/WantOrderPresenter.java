/*
 * Requests for a first page and for later pages, both with the same paging, location and filter
 * values.
 */
package com.beltetec.zhangxunbao.company.bussiness.wantOrder;

public interface WantOrderPresenter {
    void refreshOrders(int offset, int pageSize, String longitude, String latitude, String distance, String range);
    void loadMoreOrders(int offset, int pageSize, String longitude, String latitude, String distance, String range);
}
