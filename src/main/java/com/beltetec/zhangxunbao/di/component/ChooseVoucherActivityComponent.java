/*
 * Declares the injection entry point for ChooseVoucherActivity, which DaggerChooseVoucherComponent
 * implements.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.ChooseVoucherActivity;

public interface ChooseVoucherActivityComponent {
    void inject(ChooseVoucherActivity activity);
}
