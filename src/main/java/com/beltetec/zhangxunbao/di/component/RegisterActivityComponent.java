/*
 * Declares a single injection method that takes a RegisterActivity instance.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.RegisterActivity;

public interface RegisterActivityComponent {
    void inject(RegisterActivity activity);
}
