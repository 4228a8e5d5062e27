/*
 * Display operations for banner JSON or a banner error message.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.banner;

/*
 * BannerView：轮播视图接口，展示轮播数据或错误信息
 */
public interface BannerView {
    void showBanners(String json);
    void showBannerError(String message);
}
