/*
 * Exposes only the refresh action, which HomePresenter implements to reload the works.
 */
package com.beltetec.zhangxunbao.company.bussiness.main;

/**
 * 首页刷新能力。
 */
public interface HomeRefreshable {
    void refresh(); // 触发刷新首页作品
}
