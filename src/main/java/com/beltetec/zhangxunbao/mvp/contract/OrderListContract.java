package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Order;

import io.reactivex.Observable;

import java.util.List;

public interface OrderListContract {
    interface View extends View2 {
        void setRefreshing(boolean enable);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }

    interface Model extends IModel {
        /**
         * status and page select which orders are loaded. The delete, confirm and cancel calls
         * each act on one order id and return an untyped BaseJson.
         */
        Observable<BaseJson<List<Order>>> loadOrders(String status, int page);
        Observable<BaseJson> deleteOrder(String id);
        Observable<BaseJson> confirmReceipt(String id);
        Observable<BaseJson> cancelOrder(String id);
    }

    /**
     * The order list as OrderListPresenter drives it. The progress dialog closes through b(), a
     * result text goes out through a(String) and the end of a load-more through hideLoading().
     */
    interface View2 extends IView {
        void setRefreshing(boolean enable);

        default void hideProgress() {
            b();
        }

        default void showResult(String message) {
            a(message);
        }

        default void finishLoading() {
            hideLoading();
        }
    }
}
