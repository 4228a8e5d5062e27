/*
 * Everything a message list screen offers the presenter: a loading indicator, list and error
 * display, a plain text notice, and handling of a mark-read reply.
 */
package com.beltetec.zhangxunbao.company.bussiness.massageManager;

public interface MessageView {

    void showLoading();

    void hideLoading();

    void showError(String response);

    void showMessages(String response);

    void showToast(String response);

    void showMarkReadResult(String response);
}
