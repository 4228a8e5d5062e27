/*
 * Declares a single injection method that takes a ServiceThingsActivity instance.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.ServiceThingsActivity;

public interface ServiceThingsActivityComponent {

    void inject(ServiceThingsActivity activity);
}
