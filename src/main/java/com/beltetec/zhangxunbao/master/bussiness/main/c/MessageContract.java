/*
 * Declares a message-count load whose raw response is delivered to a single settable callback.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.c;

public interface MessageContract {

  interface MessageCallback {

    void onSuccess(String response);

    void onFailure(String response);
  }

  void setCallback(MessageCallback callback);

  void loadMessageCount();
}
