/*
 * Contract for a city picker: the Model fetches cities as a BaseJson-wrapped MeiTuanBean list, and
 * views show or refresh that list and a located city. View extends View2, so implementing View
 * also requires showLocationCity.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.ui.widget.city.MeiTuanBean;

import io.reactivex.Observable;

import java.util.List;

public interface CityContract {
    interface View extends View2 {
        void showMessage(String message);
        void showCities(List<MeiTuanBean> cities);
        void updateCities(List<MeiTuanBean> cities);
    }

    interface Model extends IModel {
        Observable<BaseJson<List<MeiTuanBean>>> loadCities();
    }

    /**
     * The city picker as CityPresenter drives it.
     */
    interface View2 extends IView {
        void showCities(List<MeiTuanBean> cities);

        void updateCities(List<MeiTuanBean> cities);

        void showLocationCity(String city);
    }
}
