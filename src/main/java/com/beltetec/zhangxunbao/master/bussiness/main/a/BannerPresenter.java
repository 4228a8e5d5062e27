/*
 * Registers itself as the model's callback on construction, so each refresh starts a banner load
 * whose outcome is passed to the BannerView.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.a;

public class BannerPresenter implements BannerContract.BannerCallback, BannerRefreshable {
  private BannerContract model;
  private BannerView view;

  public BannerPresenter(BannerContract model, BannerView view) {
    this.model = model;
    this.view = view;
    model.setCallback(this);
  }

  @Override
  public void refresh() {
    model.loadBanners();
  }

  @Override
  public void onSuccess(String response) {
    view.showError7(response);
  }

  @Override
  public void onFailure(String response) {
    view.showBanners(response);
  }
}
