/*
 * Declares one inject method that takes a MaintainerListActivity for member injection.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.MaintainerListActivity;

public interface MaintainerListSubcomponent {
    void inject(MaintainerListActivity activity);
}
