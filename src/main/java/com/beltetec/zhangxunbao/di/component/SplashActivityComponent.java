/*
 * Declares a single injection method that takes a SplashActivity instance.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.SplashActivity;

public interface SplashActivityComponent {
    void inject(SplashActivity activity);
}
