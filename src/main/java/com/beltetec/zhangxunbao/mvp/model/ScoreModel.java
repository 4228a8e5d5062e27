/*
 * Model for the points screen. loadPoints fetches one page of the stored user's points history
 * through UserApi, sending the user's id and password with the page number and a fixed page size
 * of ten. The user is read from UserManager at call time through the Application, which a()
 * clears, so loadPoints must run before a().
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.mvp.contract.PointsContract;
import com.beltetec.zhangxunbao.mvp.model.api.UserApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Jifen;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

import java.util.List;

public class ScoreModel extends com.jess.arms.c.a_2 implements PointsContract.Model {
    private Gson gson;

    private Application application;

    public ScoreModel(com.jess.arms.b.f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<List<Jifen>>> loadPoints(int page) {
        // A null stored user throws a NullPointerException here, before any request is built.
        User user = UserManager.getInstance(application).getUser();
        // The page is converted with page + "", so page 1 goes out as "1" next to the fixed size
        // "10".
        return a.a(UserApi.class).getPointsHistory("user", "bespeak", "app_score_list", user.getId(), user.getUser_pass(), page + "", "10");
    }

    // Releases the held references when the model is destroyed.
    @Override
    public void a() {
        super.a();
        this.gson = null;
        this.application = null;
    }
}
