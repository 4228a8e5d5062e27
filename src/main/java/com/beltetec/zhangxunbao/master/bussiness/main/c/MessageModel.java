/*
 * Posts the stored user's id and password, with user_type 3, to the message-count endpoint. The
 * raw reply is forwarded to the registered callback, if one is set.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.c;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class MessageModel implements MessageContract {
  /**
   * Replaced by each setCallback call; when null, responses are dropped.
   */
  private MessageCallback callback;

  @Override
  public void loadMessageCount() {
    UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
    Map<String, String> params = new HashMap<>();
    params.put("user_id_app", userInfo.getId());
    params.put("user_pass", userInfo.getUser_pass());
    params.put("user_type", "3");
    HttpClient.getInstance().post("http://app.backend.example/index.php?g=user&m=Api&a=app_get_message_count", params, new HttpClient.HttpCallback() {
      @Override
      public void onSuccess(String response) {
        // Read at reply time, so only the callback registered when the reply arrives is notified.
        if (callback != null) {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onFailure(String response) {
        if (callback != null) {
          callback.onFailure(response);
        }
      }
    });
  }

  @Override
  public void setCallback(MessageCallback callback) {
    this.callback = callback;
  }
}
