/*
 * Contract for one order's details: the Model loads it by id and performs confirm-receipt, cancel
 * and delete, each returning an untyped BaseJson reply. View2 itself does not declare showMessage,
 * so the call in its default showLoading resolves to IView's method.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.OrderDetail;

import io.reactivex.Observable;

public interface OrderDetailContract {
    interface View extends IView {
        RxPermissions getPermissions();
        void showOrderDetail(OrderDetail detail);
        void showMessage(String message);
    }

    interface Model extends IModel {
        Observable<BaseJson<OrderDetail>> loadOrderDetail(String id);
        Observable<BaseJson> confirmReceipt(String id);
        Observable<BaseJson> cancelOrder(String id);
        Observable<BaseJson> deleteOrder(String id);
    }

    /**
     * The order details screen as OrderDetailPresenter drives it; its loading dialog carries the
     * given text (showMessage there).
     */
    interface View2 extends IView {
        RxPermissions getPermissions();

        void showOrderDetail(OrderDetail detail);

        default void showLoading(String message) {
            showMessage(message);
        }
    }
}
