/*
 * Declares a single injection method that takes a ResetPwdActivity instance.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.ResetPwdActivity;

public interface ResetPwdActivityComponent {
    void inject(ResetPwdActivity activity);
}
