/*
 * Declares one inject method that takes a JifenDetailActivity for member injection.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.JifenDetailActivity;

public interface JifenDetailSubcomponent {
    void inject(JifenDetailActivity activity);
}
