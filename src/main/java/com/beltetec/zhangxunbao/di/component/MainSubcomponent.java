/*
 * Declares one inject method that takes a MainActivity for member injection.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.MainActivity;

public interface MainSubcomponent {
    void inject(MainActivity activity);
}
