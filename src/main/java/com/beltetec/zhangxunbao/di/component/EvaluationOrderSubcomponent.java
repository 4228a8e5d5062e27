/*
 * Declares one inject method that takes an EvaluationOrderActivity for member injection.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.EvaluationOrderActivity;

public interface EvaluationOrderSubcomponent {
    void inject(EvaluationOrderActivity activity);
}
