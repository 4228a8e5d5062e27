/*
 * Declares one inject method that takes a HomeFragment for member injection.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.fragment.HomeFragment;

public interface HomeFragmentSubcomponent {
    void inject(HomeFragment activity);
}
