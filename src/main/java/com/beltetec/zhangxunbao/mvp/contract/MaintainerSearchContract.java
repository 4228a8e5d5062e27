/*
 * Contract for searching maintainers: the Model takes every filter as a string, coordinates
 * included, and returns the matching maintainers. The View receives a prepared adapter with a
 * visibility flag and controls the refresh indicator.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerNearby;

import io.reactivex.Observable;

import java.util.List;

public interface MaintainerSearchContract {
    interface View extends IView {
        void setRefreshing(boolean enable);
        void showMaintainers(BaseQuickAdapter adapter, boolean visible);
        void showLoading();

        /** The end of a load-more: showLoading() ends it on this list. */
        default void finishRefresh() {
            showLoading();
        }
    }

    interface Model extends IModel {
        /**
         * All filters share one type, so swapped arguments still compile; callers must keep this
         * order.
         */
        Observable<BaseJson<List<MaintainerNearby>>> searchMaintainers(String service,
                String source, String zoneId, String keyword, String sort, String type, String lat, String lng);
    }

    /**
     * The maintainer list, the type it implements.
     */
    interface View2 extends View {
    }
}
