/*
 * The screen operations the reply presenter drives around one submit request.
 */
package com.beltetec.zhangxunbao.company.bussiness.reply;

public interface ReplyView {

    void showLoading();

    void hideLoading();

    void showError(String errorMsg);

    void showReplyResult(String resultJson);

}
