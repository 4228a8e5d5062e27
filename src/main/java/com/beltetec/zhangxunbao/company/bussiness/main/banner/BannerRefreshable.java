/*
 * Exposes only the refresh action, implemented by BannerPresenter to reload the banners.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.banner;

/*
 * BannerRefreshable：只暴露“刷新”能力的接口
 * BannerPresenter 实现该接口
 */
public interface BannerRefreshable {
    void refresh();
}
