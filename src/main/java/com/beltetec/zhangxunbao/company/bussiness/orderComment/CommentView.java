/*
 * Display operations the presenter drives while loading an order comment.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderComment;

public interface CommentView {
    void showLoading();

    void hideLoading();

    void showError(String error);

    void showComment(String data);
}
