/*
 * Contract for showing one evaluation: the Model fetches it by id wrapped in BaseJson and the view
 * renders it. View and View2 both declare showEvaluation but neither extends the other.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Evaluation;

import io.reactivex.Observable;

public interface EvaluationDetailContract {
    interface View extends IView {
        void showEvaluation(Evaluation evaluation);
    }

    interface Model extends IModel {
        Observable<BaseJson<Evaluation>> loadEvaluation(String evaluationId);
    }

    /**
     * The evaluation details screen as EvaluationPresenter drives it.
     */
    interface View2 extends IView {
        void showEvaluation(Evaluation evaluation);
    }
}
