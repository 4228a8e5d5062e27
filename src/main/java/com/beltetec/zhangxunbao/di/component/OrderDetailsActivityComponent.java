/*
 * Declares a single injection method that takes an OrderDetailsActivity instance.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.OrderDetailsActivity;

public interface OrderDetailsActivityComponent {
    void inject(OrderDetailsActivity activity);
}
