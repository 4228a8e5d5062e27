/*
 * Contract for a message-count source: start a load and set the single callback that receives its
 * result.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.message;

public interface MessageSource {
    void loadMessageCount();
    void setCallback(MessageCallback callback);
    interface MessageCallback {
        void onMessageCountSuccess(String json);
        void onMessageCountError(String message);
    }
}
