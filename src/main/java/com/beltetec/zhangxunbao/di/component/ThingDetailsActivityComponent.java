/*
 * Declares a single injection method that takes a ThingDetailsActivity instance.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.ThingDetailsActivity;

public interface ThingDetailsActivityComponent {

    void inject(ThingDetailsActivity activity);
}
