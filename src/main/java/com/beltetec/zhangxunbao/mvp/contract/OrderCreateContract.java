/*
 * Contract for creating an order: the Model submits an Order and gets one back, uploads service
 * images one per call and loads service descriptions by id. Both views expose RxPermissions and a
 * hook called after a successful submission.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Order;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceDescription;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface OrderCreateContract {
    interface View extends View2 {
        RxPermissions getPermissions();
        void showSubmitSuccess();
    }

    interface Model extends IModel {
        Observable<BaseJson<Order>> createOrder(Order order);
        Observable<BaseJson> uploadServiceImage(String id, File image);
        Observable<BaseJson<List<ServiceDescription>>> loadServiceDescriptions(String id);
    }

    /**
     * The booking form as BookingPresenter drives it.
     */
    interface View2 extends IView {
        RxPermissions getPermissions();

        void showSubmitSuccess();
    }
}
