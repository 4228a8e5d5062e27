/*
 * Declares the only injection method, which takes ChangePasswordActivity.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.ChangePasswordActivity;

public interface ChangePasswordComponent {
    void inject(ChangePasswordActivity activity);
}
