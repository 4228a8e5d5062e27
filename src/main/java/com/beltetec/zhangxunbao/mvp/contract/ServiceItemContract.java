/*
 * Contract for loading the service items for a brand, a city and a car type as a BaseJson-wrapped
 * list. The views add nothing to IView.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceThing;

import io.reactivex.Observable;

import java.util.List;

public interface ServiceItemContract {
    interface View extends View2 {
    }

    interface Model extends IModel {
        /**
         * All three filters are strings, so their order is not checked by the compiler.
         */
        Observable<BaseJson<List<ServiceThing>>> loadServiceItems(String brandCityPID, String carCityCode, String carType);
    }

    /**
     * The service items screen as ServiceThingPresenter sees it: nothing beyond IView.
     */
    interface View2 extends IView {
    }
}
