/*
 * Contract for a banner data source: start a load and set the single callback that receives its
 * result.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.banner;

/*
 * BannerSource：Banner 数据源接口，提供轮播图请求与回调设置
 */
public interface BannerSource {
    void loadBanners();
    void setCallback(BannerCallback callback);
    interface BannerCallback {
        void onBannerSuccess(String json);
        void onBannerError(String message);
    }
}
