/*
 * Display operations for the message-count JSON or an error message.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.message;

public interface MessageView {
    void showMessageCount(String json);
    void showMessageError(String message);
}
