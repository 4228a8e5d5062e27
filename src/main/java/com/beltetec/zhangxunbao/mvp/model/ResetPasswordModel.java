/*
 * Sends a password-reset request made only from the caller's mobile, password and captcha, without
 * reading a stored user. a() clears the held Gson and Application once the superclass's a() has
 * run.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.ResetPasswordContract;
import com.beltetec.zhangxunbao.mvp.model.api.UserApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public class ResetPasswordModel extends a_2 implements ResetPasswordContract.Model {

    private Gson gson;
    private Application application;

    public ResetPasswordModel(f appManager, Gson gson, Application application) {
        super(appManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson> resetPassword(String mobile, String password, String captcha) {
        // The parameter order is mobile, password, captcha, the reverse of RegisterModel's captcha
        // then password. They are forwarded in this order with a constant "2", so callers must
        // match this signature.
        return a.a(UserApi.class)
                .resetPassword("user","login","app_dopassword_reset",mobile,password,captcha,"2" );
    }

    @Override
    public void a() {
        super.a();
        this.gson = null;
        this.application = null;
    }
}
