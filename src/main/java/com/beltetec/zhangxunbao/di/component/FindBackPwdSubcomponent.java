/*
 * Declares one inject method that takes a FindBackPwdActivity for member injection.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.FindBackPwdActivity;

public interface FindBackPwdSubcomponent {
    void inject(FindBackPwdActivity activity);
}
