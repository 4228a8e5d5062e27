/*
 * Declares a single injection method that takes an OrderFragment instance.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.fragment.OrderFragment;

public interface OrderFragmentComponent {
    void inject(OrderFragment fragment);
}
