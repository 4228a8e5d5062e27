/*
 * Declares a single injection method that takes a ServiceBrandActivity instance.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.ServiceBrandActivity;

public interface ServiceBrandActivityComponent {
    void inject(ServiceBrandActivity activity);
}
