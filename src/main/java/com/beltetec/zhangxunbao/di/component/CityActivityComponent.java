/*
 * Declares the injection entry point for CityActivity, which DaggerCityComponent implements.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.CityActivity;

public interface CityActivityComponent {

    void inject(CityActivity activity);
}
