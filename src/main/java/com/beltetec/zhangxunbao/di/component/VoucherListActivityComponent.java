/*
 * Declares a single injection method that takes a VoucherListActivity instance.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.VoucherListActivity;

public interface VoucherListActivityComponent {
    void inject(VoucherListActivity activity);
}
