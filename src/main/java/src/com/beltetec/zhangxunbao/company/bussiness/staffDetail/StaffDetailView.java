/*
 * Callbacks the staff detail presenter drives: the loading indicator, error text, and three raw
 * JSON replies for the view to parse.
 */
package com.beltetec.zhangxunbao.company.bussiness.staffDetail;

public interface StaffDetailView
{
    void showLoading();

    void hideLoading();

    void showError(String s);

    void onDispatchResult(String s);

    void onCommentsLoaded(String s);

    void onMoreCommentsLoaded(String s);
}
