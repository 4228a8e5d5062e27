/*
 * Declares one inject method that takes a MaintainerDetailsActivity for member injection.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.MaintainerDetailsActivity;

public interface MaintainerDetailsSubcomponent {
    void inject(MaintainerDetailsActivity activity);
}
