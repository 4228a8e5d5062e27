package com.beltetec.zhangxunbao.master.bussiness.serviceList;

/**
 * Booking errors go to showError and repair errors to showRepairError.
 */
public interface ServiceView {
    void showLoading();
    void hideLoading();

    void showSuccess(String response);
    void showRepairError(String error);

    void showError(String error);
}
