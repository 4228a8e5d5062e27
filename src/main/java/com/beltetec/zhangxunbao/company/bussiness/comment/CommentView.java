/*
 * Screen callbacks the presenter drives for loading state, errors and comment JSON.
 */
package com.beltetec.zhangxunbao.company.bussiness.comment;

public interface CommentView {

    void showLoading();
    void hideLoading();
    void showError(String msg);

    void showCommentList(String json);
}
