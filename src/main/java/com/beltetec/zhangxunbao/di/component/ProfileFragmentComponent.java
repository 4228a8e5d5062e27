/*
 * Declares a single injection method that takes a ProfileFragment instance.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.fragment.ProfileFragment;

public interface ProfileFragmentComponent {
    void inject(ProfileFragment fragment);
}
