/*
 * Model behind LogoutContract whose logout call reads the stored user and sends a coupon-list
 * check action carrying that user's id and password, returning the server reply as an Observable.
 * It keeps the Application only to reach UserManager, and a() sets it to null, so logout has to be
 * called before a().
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.mvp.contract.LogoutContract;
import com.beltetec.zhangxunbao.mvp.model.api.MainApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

public class CouponModel extends com.jess.arms.c.a_2 implements LogoutContract.Model {
    private Gson gson;

    private Application application;

    public CouponModel(com.jess.arms.b.f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);

        this.gson = gson;
        this.application = application;
    }

    // Releases the held references when the model is destroyed.
    @Override
    public void a() {
        super.a();
        gson = null;
        application = null;
    }

    @Override
    public Observable<BaseJson> logout() {
        // The user is read fresh on each call; if getUser returns null, getId throws a
        // NullPointerException before any request is built.
        User user = UserManager.getInstance(application).getUser();
        // The Observable from the API call is returned as is, with no scheduling or error handling
        // added here.
        return a.a(MainApi.class).submitUserAction("user", "coupon", "app_coupon_list_check",
                user.getId(), user.getUser_pass());
    }
}
