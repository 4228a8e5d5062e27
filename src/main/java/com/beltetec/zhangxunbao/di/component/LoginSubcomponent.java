/*
 * Declares one inject method that takes a LoginActivity for member injection.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.LoginActivity;

public interface LoginSubcomponent {
    void inject(LoginActivity activity);
}
