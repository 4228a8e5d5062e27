/*
 * Display operations for the comment screen: loading state, plain messages and the raw detail
 * response.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderComment;

public interface OrderCommentView {

    public void showMessage(String message);

    public void showLoading();

    public void hideLoading();

    public void onDetailLoaded(String data);
}
