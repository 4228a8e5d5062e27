/*
 * Clears the stored user locally on logout and fetches profile, login-check and certification data
 * from UserApi. Each fetch reads the User from UserManager at call time and sends its id and
 * getUser_pass value. a() clears gson and application after the superclass's a(), so neither
 * logout nor the fetches should run afterwards.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.UserCenterContract;
import com.beltetec.zhangxunbao.mvp.model.api.UserApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.CheckStaus;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

public class UserModel extends a_2 implements UserCenterContract.Model {

    private Gson gson;
    private Application application;

    public UserModel(f appManager, Gson gson, Application Application) {
        super(appManager);
        this.gson = gson;
        this.application = Application;
    }

    @Override
    public void a() {
        super.a();
        this.gson = null;
        this.application = null;
    }

    @Override
    public void logout() {
        // Only the locally stored user is cleared; no server request is made here.
        UserManager.getInstance(application).clearUser();
    }

    @Override
    public Observable<BaseJson<User>> loadUserInfo() {

        User user = UserManager.getInstance(application).getUser();

        return a.a(UserApi.class)
                .loginUser("user", "center", "app_index", user.getId(), user.getUser_pass());
    }

    @Override
    public Observable<BaseJson<User>> loadUserCenter() {

        User user = UserManager.getInstance(application).getUser();

        return a.a(UserApi.class)
                .autoLogin("user", "login", "app_check_user_login", user.getId(), user.getUser_pass(), NetworkUtils.getIPAddress(true),user.getMobile());
    }

    @Override
    public Observable<CheckStaus> loadCertificationStatus() {

        User user = UserManager.getInstance(application).getUser();

        // Unlike the other calls here, this returns a bare CheckStaus rather than a BaseJson
        // wrapper.
        return a.a(UserApi.class)
                .getCheckStatus("user","profile","app_user_type",user.getId(),user.getUser_pass(),user.getMobile());
    }
}
