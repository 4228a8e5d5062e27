/*
 * Contract for rating a finished service: the Model loads the star categories for a service,
 * submits the review and uploads images against an id, and the view shows the categories and a
 * success state.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Evaluation;
import com.beltetec.zhangxunbao.mvp.model.entity.EvaluationStar;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public interface EvaluationContract {
    interface View extends IView {
        void showEvaluationStars(List<EvaluationStar> stars);
        void showSubmitSuccess();
    }

    interface Model extends IModel {
        Observable<BaseJson<List<EvaluationStar>>> loadEvaluationStars(String serviceId);
        /**
         * Ratings are passed as the rating-bar widgets themselves, keyed by string, so their
         * values are read inside the Model.
         */
        Observable<BaseJson<Evaluation>> submitEvaluation(String serviceId, String contentId,
                String maintainerId, String message, Map<String, MaterialRatingBar> starMap);
        /**
         * One image per call.
         */
        Observable<BaseJson> uploadEvaluationImage(String id, File image);
    }

    /**
     * The order evaluation screen as EvaluatePresenter drives it.
     */
    interface View2 extends IView {
        /**
         * The same methods as View, but View2 does not extend it.
         */
        void showEvaluationStars(List<EvaluationStar> stars);

        void showSubmitSuccess();
    }
}
