/*
 * Lists the display operations the message presenter drives: loading state, plain messages, the
 * raw list response and the two mark-read outcomes.
 */
package com.beltetec.zhangxunbao.master.bussiness.massageManager;

public interface MessageView {

    public void showMessage(String message);

    public void showLoading();

    public void hideLoading();

    public void showMessageList(String data);

    public void showMarkResult(String result);

    public void onRefreshResult(String result);
}
