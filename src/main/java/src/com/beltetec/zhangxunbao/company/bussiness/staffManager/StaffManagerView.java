/*
 * Callbacks the staff list presenter drives: the loading indicator, error text and two raw JSON
 * replies.
 */
package com.beltetec.zhangxunbao.company.bussiness.staffManager;

public interface StaffManagerView
{

    void showLoading();

    void hideLoading();

    void showError(String error);

    void onStaffListLoaded(String json);

    void onOperationResult(String json);
}
