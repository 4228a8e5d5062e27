package com.beltetec.zhangxunbao.master.bussiness.serviceList;

/**
 * The booking reply goes to showError, the repair reply to showRepairSuccess, and failures of
 * either to showBookSuccess.
 */
public interface ServiceView {
    void showLoading();
    void hideLoading();

    void showRepairSuccess(String response);
    void showBookSuccess(String error);

    void showError(String error);
}
