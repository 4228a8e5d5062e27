/*
 * Callbacks the presenter drives for progress, errors and the category JSON.
 */
package com.beltetec.zhangxunbao.master.bussiness.serverItem;

public interface ServerItemView {
    void showServerTypes(String serverTypesJson);

    void showLoading();

    void hideLoading();

    void showError(String errorMsg);
}
