/*
 * Model for login. It offers a phone and verify-code login, a lookup of a WeChat user from an
 * access code, and a login with such a WeChat user. Each one is a single request through UserApi
 * returned as an Observable. loadWechatUser yields an SLWXUser of the kind loginWithWechat takes.
 * None of these calls reads the stored user or the Application.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.mvp.contract.LoginContract;
import com.beltetec.zhangxunbao.mvp.model.api.UserApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.SLWXUser;
import com.beltetec.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

public class LoginModel extends com.jess.arms.c.a_2 implements LoginContract.Model {
    private Gson gson;

    private Application application;

    public LoginModel(com.jess.arms.b.f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<User>> loginWithWechat(SLWXUser slwxUser) {
        // Five public fields of the SLWXUser are copied straight into the request; a null slwxUser
        // throws a NullPointerException here.
        return a.a(UserApi.class).loginByWeixinAccount("user", "register", "app_third_party_register", slwxUser.openid, slwxUser.unionid, slwxUser.nickname, slwxUser.headimgurl, slwxUser.sex);
    }

    @Override
    public Observable<BaseJson<SLWXUser>> loadWechatUser(String accessCode) {
        return a.a(UserApi.class).getWeixinUser("user", "register", "app_third_get_weixin", accessCode);
    }

    @Override
    public Observable<BaseJson<User>> login(String phone, String verifyCode) {
        // The phone and verify code follow a fixed "2" and are sent without any checks in this
        // method.
        return a.a(UserApi.class).registerUser("user", "login", "app_login", "2", phone, verifyCode);
    }

    // Releases the held references when the model is destroyed.
    @Override
    public void a() {
        super.a();
        gson = null;
        application = null;
    }
}
