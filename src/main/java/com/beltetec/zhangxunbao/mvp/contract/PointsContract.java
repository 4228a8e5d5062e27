/*
 * Contract for a paged points history: the Model loads one page of Jifen records, and the view
 * takes a ready adapter and toggles an empty state. View and View2 declare the same methods
 * without extending each other.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Jifen;

import io.reactivex.Observable;

import java.util.List;

public interface PointsContract {
    interface View extends IView {
        void setAdapter(BaseQuickAdapter adapter);
        void showEmpty(boolean visible);
    }

    interface Model extends IModel {
        Observable<BaseJson<List<Jifen>>> loadPoints(int page);
    }

    /**
     * The points history as JifenPresenter drives it.
     */
    interface View2 extends IView {
        void setAdapter(BaseQuickAdapter adapter);

        void showEmpty(boolean visible);
    }
}
