package com.beltetec.zhangxunbao.master.bussiness.main.a;

public interface BannerView {

  void showBanners(String response);

  void showBannerError(String response);
}
