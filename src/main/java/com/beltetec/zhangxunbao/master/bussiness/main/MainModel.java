/*
 * Sends the stored user's id and password to the backend, either to fetch user info or to upload
 * avatar files. Each raw reply is forwarded to the callback registered for that request kind. The
 * callback fields are read when a reply arrives, not when the request starts, so setting or
 * replacing a callback later still applies to requests already in flight. When no callback is set,
 * the result is dropped.
 */
package com.beltetec.zhangxunbao.master.bussiness.main;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainModel implements MainContract {
  /**
   * Receives the results of loadUserInfo; when null, the responses are discarded.
   */
  private UserInfoCallback userInfoCallback;
  private AvatarCallback avatarCallback;

  @Override
  public void loadUserInfo() {
    UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
    Map<String, String> params = new HashMap<>();
    params.put("user_id_app", userInfo.getId());
    params.put("user_pass", userInfo.getUser_pass());
    HttpClient.getInstance().post("http://app.backend.example/index.php?g=user&m=center&a=app_index_work", params, new HttpClient.HttpCallback() {
      @Override
      public void onSuccess(String response) {
        // The field is read at reply time, so a callback cleared after the request started is
        // skipped rather than called.
        if (userInfoCallback != null) {
          userInfoCallback.onSuccess(response);
        }
      }

      @Override
      public void onFailure(String response) {
        if (userInfoCallback != null) {
          userInfoCallback.onFailure(response);
        }
      }
    });
  }

  public void setUserInfoCallback(UserInfoCallback userInfoCallback) {
    this.userInfoCallback = userInfoCallback;
  }

  /**
   * picFiles goes straight to HttpClient.upload, with the same id and password fields that
   * loadUserInfo sends.
   */
  public void uploadAvatar(List<File> picFiles) {
    UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
    Map<String, String> params = new HashMap<>();
    params.put("user_id_app", userInfo.getId());
    params.put("user_pass", userInfo.getUser_pass());
    HttpClient.getInstance().upload("http://app.backend.example/index.php?g=user&m=profile&a=app_avatar_upload", picFiles, params, new HttpClient.HttpCallback() {
      @Override
      public void onSuccess(String response) {
        if (avatarCallback != null) {
          avatarCallback.onSuccess(response);
        }
      }

      @Override
      public void onFailure(String response) {
        if (avatarCallback != null) {
          avatarCallback.onFailure(response);
        }
      }
    });
  }

  public void setAvatarCallback(AvatarCallback avatarCallback) {
    this.avatarCallback = avatarCallback;
  }
}
