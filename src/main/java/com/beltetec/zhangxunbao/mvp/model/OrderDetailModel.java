/*
 * Builds order requests for the current UserManager user: loading one order's details, cancelling,
 * confirming receipt and deleting. Every method fetches the stored user, then calls
 * a.a(OrderApi.class) with fixed route strings, that user's id and stored password, and the order
 * id. The override of a() drops the Gson and Application references these calls need.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.OrderDetailContract;
import com.beltetec.zhangxunbao.mvp.model.api.OrderApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.OrderDetail;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

public class OrderDetailModel extends a_2 implements OrderDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    public OrderDetailModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void a() {
        super.a();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseJson<OrderDetail>> loadOrderDetail(String orderId) {
        User user = UserManager.getInstance(mApplication).getUser();

        // A constant "1" follows orderId.
        Observable<BaseJson<OrderDetail>> observable = a.a(OrderApi.class)
                .getOrderDetail("user", "bespeak", "app_order_detail",
                        user.getId(), user.getUser_pass(), orderId, "1");

        return observable;
    }

    @Override
    public Observable<BaseJson> cancelOrder(String oid) {
        User user = UserManager.getInstance(mApplication).getUser();

        // Cancelling goes through the "bespeak" route, unlike the two calls below, which use
        // "api".
        Observable<BaseJson> observable = a.a(OrderApi.class)
                .cancelOrder("user", "bespeak", "app_order_flase",
                        user.getId(), user.getUser_pass(), oid);

        return observable;
    }

    @Override
    public Observable<BaseJson> confirmReceipt(String oid) {
        User user = UserManager.getInstance(mApplication).getUser();

        // Confirming receipt calls the deleteOrder API method; only its last route string tells it
        // apart from deleteOrder below.
        Observable<BaseJson> observable = a.a(OrderApi.class)
                .deleteOrder("user", "api", "app_user_confirm_cancel",
                        user.getId(), user.getUser_pass(), oid);

        return observable;
    }

    @Override
    public Observable<BaseJson> deleteOrder(String oid) {
        User user = UserManager.getInstance(mApplication).getUser();

        // Uses the same API method as confirmReceipt and differs from it only in the route string.
        Observable<BaseJson> observable = a.a(OrderApi.class)
                .deleteOrder("user", "api", "app_user_order_activate",
                        user.getId(), user.getUser_pass(), oid);

        return observable;
    }
}
