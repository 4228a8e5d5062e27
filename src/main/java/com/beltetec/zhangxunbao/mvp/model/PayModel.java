/*
 * Order-list model for the current UserManager user: it loads a page of orders and cancels,
 * confirms or deletes a single order. Its cancel, confirm and delete methods send the same route
 * strings and argument order as OrderDetailModel's, each reading the stored user and sending its
 * id and stored password through a.a(OrderApi.class). The override of a() nulls Gson and
 * Application, so requests need to run before it.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.OrderListContract;
import com.beltetec.zhangxunbao.mvp.model.api.OrderApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Order;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

import java.util.List;

public class PayModel  extends a_2 implements OrderListContract.Model{
    private Gson mGson;
    private Application mApplication;

    public PayModel(f repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseJson<List<Order>>> loadOrders(String orderType, int offset) {
        User user = UserManager.getInstance(mApplication).getUser();

        // offset is turned into a string by concatenation, so 20 is sent as "20" and a negative
        // value keeps its minus sign; it sits between a fixed "1" and a fixed "10".
        Observable<BaseJson<List<Order>>> observable = a.a(OrderApi.class)
                .getOrderList("user", "bespeak", "app_async_order_list",
                        user.getId(), user.getUser_pass(), orderType, "1",
                        "" + offset, "10");

        return observable;
    }

    @Override
    public Observable<BaseJson> cancelOrder(String oid) {
        User user = UserManager.getInstance(mApplication).getUser();

        // cancelOrder uses the "bespeak" route; confirmReceipt and deleteOrder both call the
        // deleteOrder API method and differ only in their last route string.
        Observable<BaseJson> observable = a.a(OrderApi.class)
                .cancelOrder("user", "bespeak", "app_order_flase",
                        user.getId(), user.getUser_pass(), oid);

        return observable;
    }

    @Override
    public Observable<BaseJson> confirmReceipt(String oid) {
        User user = UserManager.getInstance(mApplication).getUser();

        Observable<BaseJson> observable = a.a(OrderApi.class)
                .deleteOrder("user", "api", "app_user_confirm_cancel",
                        user.getId(), user.getUser_pass(), oid);

        return observable;
    }

    @Override
    public Observable<BaseJson> deleteOrder(String oid) {
        User user = UserManager.getInstance(mApplication).getUser();

        Observable<BaseJson> observable = a.a(OrderApi.class)
                .deleteOrder("user", "api", "app_user_order_activate",
                        user.getId(), user.getUser_pass(), oid);

        return observable;
    }
}
