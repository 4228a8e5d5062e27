package com.beltetec.zhangxunbao.master.bussiness.orderDetail;

/**
 * The detail reply goes to showError, an accept or pause reply to showFailure, a reject reply to
 * showRefuseFailure; a failed detail request to showOrderDetail and a failed action to
 * showSuccess.
 */
public interface OrderDetailView {
    void showLoading();

    void hideLoading();

    void showOrderDetail(String msg);

    void showError(String json);

    void showSuccess(String msg);

    void showFailure(String json);

    void showRefuseFailure(String json);
}
