/*
 * Contract for loading the service brands under a parent id as a BaseJson-wrapped list. View
 * simply extends View2, and neither adds anything to IView.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceBrand;

import io.reactivex.Observable;

import java.util.List;

public interface ServiceBrandContract {
    interface View extends View2 {
    }

    interface Model extends IModel {
        Observable<BaseJson<List<ServiceBrand>>> loadServiceBrands(String pid);
    }

    /**
     * The brand picker as ServiceBrandPresenter sees it: nothing beyond IView.
     */
    interface View2 extends IView {
    }
}
