/*
 * Sends a registration request built entirely from the mobile number, captcha and password the
 * caller supplies; it reads no stored user. a() nulls the Gson and Application references after
 * the superclass's a().
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.RegisterContract;
import com.beltetec.zhangxunbao.mvp.model.api.UserApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

public class RegisterModel extends a_2 implements RegisterContract.Model {

    private Gson gson;
    private Application application;

    public RegisterModel(f appManager, Gson gson, Application application) {
        super(appManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<User>> register(String mobile, String captcha, String password) {

        // The call goes to UserApi.loginByCode with captcha before password and a constant "2"
        // last. ResetPasswordModel takes password before captcha, so the two orders differ.
        return a.a(UserApi.class)
                .loginByCode("user","register","app_register",mobile,captcha,password,"2");
    }

    @Override
    public void a() {
        super.a();
        this.gson = null;
        this.application = null;
    }
}
