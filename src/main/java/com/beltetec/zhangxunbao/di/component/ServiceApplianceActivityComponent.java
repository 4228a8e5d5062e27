/*
 * Declares a single injection method that takes a ServiceApplianceActivity instance.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.ServiceApplianceActivity;

public interface ServiceApplianceActivityComponent {
    void inject(ServiceApplianceActivity activity);
}
