/*
 * Despite its method name, requestAuthCode sends a change-password request for the user stored in
 * UserManager.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.AuthCodeContract;
import com.beltetec.zhangxunbao.mvp.model.api.UserApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

public class UserModel2 extends a_2 implements AuthCodeContract.Model {
    private Gson mGson;
    private Application mApplication;

    public UserModel2(f repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseJson> requestAuthCode(String tel, String verifyCode, String newPassword) {
        // The stored user's id and password come first, after the fixed route strings, then tel,
        // verifyCode and newPassword in that order; mApplication must still be set, so this has to
        // run before a() clears it.
        User user = UserManager.getInstance(mApplication).getUser();

        Observable<BaseJson> observable = a.a(UserApi.class)
                .changePassword("user", "profile", "password_post_app", user.getId(),
                        user.getUser_pass(), tel, verifyCode, newPassword);

        return observable;
    }
}
