/*
 * Declares one inject method that takes an EvaluationDetailsActivity for member injection.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.EvaluationDetailsActivity;

public interface EvaluationDetailsSubcomponent {
    void inject(EvaluationDetailsActivity activity);
}
