/*
 * Declares one inject method that takes a MyVoucherActivity for member injection.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.MyVoucherActivity;

public interface MyVoucherSubcomponent {
    void inject(MyVoucherActivity activity);
}
