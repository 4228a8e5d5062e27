/*
 * Contract for a maintainer's page: the Model loads the profile by id and its evaluations page by
 * page, and the View shows the detail and the follow state. The default methods map page events
 * onto existing hooks, so implementers write only the abstract methods.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Evaluation;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerDetail;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface MaintainerDetailContract {
    interface View extends IView {
        void showLoading();
        void hideLoading();
        void showFollowState(boolean result);
        void showMaintainerDetail(MaintainerDetail detail);

        /** The end of a load-more of evaluations. */
        default void loadMoreComplete() {
            hideLoading();
        }

        /** The maintainer has no evaluations yet: the empty view. */
        default void showNoEvaluation() {
            showLoading();
        }

        default void finishPage() {
            c();
        }
    }

    interface Model extends IModel {
        Observable<BaseJson<MaintainerDetail>> loadMaintainerDetail(String id);
        /**
         * Evaluations come back as an ArrayList for the given page number.
         */
        Observable<BaseJson<ArrayList<Evaluation>>> loadEvaluations(String id, int page);
    }

    /**
     * The maintainer page, the type it implements.
     */
    interface View2 extends View {
    }
}
