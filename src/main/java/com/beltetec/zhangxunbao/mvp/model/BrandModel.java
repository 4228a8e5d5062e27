/*
 * Fetches the list of service brands for a code from ServiceApi through the inherited a.a call and
 * returns the Observable unchanged, sending no user data. a() clears the Gson and Application
 * references after the superclass's a().
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.ServiceBrandContract;
import com.beltetec.zhangxunbao.mvp.model.api.ServiceApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceBrand;

import io.reactivex.Observable;

import java.util.List;

public class BrandModel extends a_2 implements ServiceBrandContract.Model {

    private Gson gson;
    private Application application;

    public BrandModel(f appManager, Gson gson, Application Application) {
        super(appManager);
        this.gson = gson;
        this.application = Application;
    }

    @Override
    public Observable<BaseJson<List<ServiceBrand>>> loadServiceBrands(String code) {
        // Only code varies between calls; the three leading literals are fixed.
        return a.a(ServiceApi.class)
                .getServiceBrands("portal","jdcate","brand_index",code);
    }

    @Override
    public void a() {
        super.a();
        this.gson = null;
        this.application = null;
    }
}
