/*
 * The screen operations the service-item presenter drives around one load request.
 */
package com.beltetec.zhangxunbao.company.bussiness.serverItem;

public interface ServerItemView {
    void showLoading();

    void hideLoading();

    void showServerTypes(String serverTypesJson);

    void showError(String errorMsg);
}
