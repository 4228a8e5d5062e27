/*
 * Model that builds the coupon-list request for the user currently stored by UserManager; its
 * override of a() drops its Gson and Application references after super.a().
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.CouponContract;
import com.beltetec.zhangxunbao.mvp.model.api.UserApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

import java.util.List;

public class CouponModel2 extends a_2 implements CouponContract.Model {
    private Gson mGson;
    private Application mApplication;

    public CouponModel2(f repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseJson<List<UserVoucher>>> loadCoupons(String voucherStatus) {
        // The user is read again on each call, so the request carries whoever is stored now; this
        // needs mApplication and so has to run before a() clears it.
        User user = UserManager.getInstance(mApplication).getUser();

        // The three leading strings are fixed route values, followed by the user's id and stored
        // password; voucherStatus is passed through unchanged.
        Observable<BaseJson<List<UserVoucher>>> observable = a.a(UserApi.class)
                .getUserVouchers("user", "coupon", "app_coupon_user_list", user.getId(),
                        user.getUser_pass(), voucherStatus);

        return observable;
    }
}
