/*
 * Declares a single injection method that takes a PayOrderActivity instance.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.PayOrderActivity;

public interface PayOrderActivityComponent {
    void inject(PayOrderActivity activity);
}
