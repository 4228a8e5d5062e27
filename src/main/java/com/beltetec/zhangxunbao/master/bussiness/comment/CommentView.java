/*
 * Screen side of the comment list, fed by the presenter.
 */
package com.beltetec.zhangxunbao.master.bussiness.comment;

public interface CommentView {
    void showMessage(String result);

    void showLoading();
    void hideLoading();

    void showComments(String logs);
}
