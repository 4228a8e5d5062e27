/*
 * Declares a single injection method that takes a UserDetailsActivity instance.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.UserDetailsActivity;

public interface UserDetailsActivityComponent {
    void inject(UserDetailsActivity activity);
}
