/*
 * Model for a maintainer's detail page. For a given work id it loads the maintainer's detail and
 * one page of evaluations. Each request carries the stored user's id and password, read through
 * UserManager at call time. Both calls use the Application, which a() clears, so they have to come
 * before a().
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.mvp.contract.MaintainerDetailContract;
import com.beltetec.zhangxunbao.mvp.model.api.MaintainerApi;
import com.beltetec.zhangxunbao.mvp.model.api.OrderApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Evaluation;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerDetail;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

import java.util.ArrayList;

public class MaintainerModel extends com.jess.arms.c.a_2 implements MaintainerDetailContract.Model {
    private Gson gson;

    private Application application;

    public MaintainerModel(com.jess.arms.b.f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<MaintainerDetail>> loadMaintainerDetail(String workId) {
        User user = UserManager.getInstance(application).getUser();
        // A null stored user throws a NullPointerException here before any request is built.
        return a.a(MaintainerApi.class).getMaintainerDetail("user", "bespeak", "app_work_comm", user.getId(), user.getUser_pass(), workId);
    }

    @Override
    public Observable<BaseJson<ArrayList<Evaluation>>> loadEvaluations(String workId, int page) {
        User user = UserManager.getInstance(application).getUser();
        // The page is sent as given, so page 3 becomes "3", and the page size is fixed at "10".
        // The same stored-user null case applies as in loadMaintainerDetail.
        return a.a(OrderApi.class).getWorkEvaluations("user", "bespeak", "app_work_comment_list", user.getId(), user.getUser_pass(), workId, page + "", "10");
    }


    // Releases the held references when the model is destroyed.
    @Override
    public void a() {
        super.a();
        this.gson = null;
        this.application = null;
    }
}
