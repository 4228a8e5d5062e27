/*
 * Loads the service items for a category, brand and guarantee type from ServiceApi through the
 * inherited a.a call, sending no user credentials. a() runs the superclass's a() and then nulls
 * gson and application.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.ServiceItemContract;
import com.beltetec.zhangxunbao.mvp.model.api.ServiceApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceThing;

import io.reactivex.Observable;

import java.util.List;

public class ServiceModel extends a_2 implements ServiceItemContract.Model {

    private Gson gson;
    private Application application;

    public ServiceModel(f appManager, Gson gson, Application Application) {
        super(appManager);
        this.gson = gson;
        this.application = Application;
    }

    @Override
    public Observable<BaseJson<List<ServiceThing>>> loadServiceItems(String category, String brand, String guaranteeType) {
        // All three filters follow the fixed literals by position. A call with category C, brand B
        // and type T sends exactly C, B, T in that order, so swapping two String arguments
        // compiles but changes the query.
        return a.a(ServiceApi.class)
                .getServiceItems("portal","jdcate","cate_index",category,brand,guaranteeType);
    }

    @Override
    public void a() {
        super.a();
        this.gson = null;
        this.application = null;
    }
}
