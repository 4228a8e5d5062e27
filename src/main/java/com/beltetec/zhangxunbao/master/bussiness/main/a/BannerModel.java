/*
 * Posts the stored user's id and password, with a fixed ad type and a limit of 2, to the banner
 * endpoint. The raw reply is then handed to the callback set through setCallback, if there is one.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.a;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class BannerModel implements BannerContract {
  /**
   * Set by setCallback; when null, banner responses are dropped.
   */
  private BannerCallback callback;

  @Override
  public void loadBanners() {
    UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
    Map<String, String> params = new HashMap<>();
    params.put("user_id_app", userInfo.getId());
    params.put("user_pass", userInfo.getUser_pass());
    params.put("type", "master_ad");
    params.put("limit", "2");
    HttpClient.getInstance().post("https://app.backend.example/index.php?g=portal&m=index&a=index_flash_app", params, new HttpClient.HttpCallback() {
      @Override
      public void onSuccess(String response) {
        // Checked when the reply arrives, so a callback set after loadBanners still receives it.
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
  public void setCallback(BannerCallback callback) {
    this.callback = callback;
  }
}
