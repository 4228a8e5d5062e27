/*
 * Declares one inject method that takes a LocationActivity for member injection.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.LocationActivity;

public interface LocationSubcomponent {
  void inject(LocationActivity activity);
}
