/*
 * Re-triggers a banner load; BannerPresenter implements it by calling loadBanners.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.a;

public interface BannerRefreshable {

  void refresh();
}
