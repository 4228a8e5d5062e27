/*
 * Connects a banner source to its view. refresh triggers a load, and the source's callbacks
 * forward the raw JSON or the error message to the view unchanged, with no loading state.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.banner;

/*
 * BannerPresenter：协调 BannerSource 与 BannerView
 * 接口：
 *  - BannerSource.BannerCallback：接收数据回调，转为 UI 展示
 *  - BannerRefreshable：对外暴露“刷新”能力
 * 依赖：构造注入 BannerSource 与 BannerView
 */
public class BannerPresenter implements BannerSource.BannerCallback, BannerRefreshable {
    private BannerSource source;
    private BannerView view;

    public BannerPresenter(BannerSource source, BannerView view) {
        this.source = source;
        this.view = view;
        // Registration happens in the constructor, so every later refresh reports back here; a
        // second presenter built on the same BannerRepository would replace this one.
        this.source.setCallback(this);
    }

    @Override
    public void refresh() {
        source.loadBanners();
    }

    @Override
    public void onBannerSuccess(String json) {
        view.showBanners(json);
    }

    @Override
    public void onBannerError(String message) {
        view.showBannerError(message);
    }
}
