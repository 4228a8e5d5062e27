/*
 * Model for maintainer search. searchMaintainers sends the caller's city, category, type, location
 * and keyword filters with a fixed size of "10" through MaintainerApi. Coordinates are attached
 * only when neither of them is an empty string. It reads no stored user, so it does not depend on
 * the Application.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.mvp.contract.MaintainerSearchContract;
import com.beltetec.zhangxunbao.mvp.model.api.MaintainerApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerNearby;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description: 搜索
 */
public class WorkModel extends com.jess.arms.c.a_2 implements MaintainerSearchContract.Model {
    private Gson gson;

    private Application application;

    public WorkModel(com.jess.arms.b.f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<List<MaintainerNearby>>> searchMaintainers(String city, String selectedCategoryId, String categorySequence, String selectedType, String location, String keyword, String latitude, String longitude) {
        // Because latitude + "" turns null into "null", only an empty string, not null, selects
        // the branch without location. For example, latitude "" with longitude "116.3" sends both
        // coordinates as empty strings, while a null latitude with any longitude is sent as
        // "null".
        if ((latitude + "").equals("") || (longitude + "").equals(""))
            return a.a(MaintainerApi.class).searchMaintainers("portal", "jdcate", "app_work", city, selectedCategoryId, categorySequence, selectedType, location, keyword, "10", "", "");
        else
            return a.a(MaintainerApi.class).searchMaintainers("portal", "jdcate", "app_work", city, selectedCategoryId, categorySequence, selectedType, location, keyword, "10", latitude + "", longitude + "");
    }

    // Releases the held references when the model is destroyed.
    @Override
    public void a() {
        super.a();
        this.gson = null;
        this.application = null;
    }
}
