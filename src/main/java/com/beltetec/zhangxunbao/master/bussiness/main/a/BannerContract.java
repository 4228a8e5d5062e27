/*
 * Declares a banner load whose raw response goes to a single settable callback.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.a;

public interface BannerContract {

  interface BannerCallback {

    void onSuccess(String response);

    void onFailure(String response);
  }

  void setCallback(BannerCallback callback);

  void loadBanners();
}
