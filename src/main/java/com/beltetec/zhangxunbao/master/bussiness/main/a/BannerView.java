/*
 * Display targets that the banner presenter sends raw response strings to.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.a;

public interface BannerView {

  void showBanners(String response);

  void showError7(String response);
}
