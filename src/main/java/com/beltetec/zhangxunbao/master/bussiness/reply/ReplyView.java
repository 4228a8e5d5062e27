/*
 * Callbacks the presenter drives for progress, messages and the reply result.
 */
package com.beltetec.zhangxunbao.master.bussiness.reply;

public interface ReplyView {
    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    void onReplyResult(String response);
}
