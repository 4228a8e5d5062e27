/*
 * Holds the f, Gson and Application passed in by its factory and adds no methods to
 * BlankContract.Model. Unlike the other models here, it does not override a(), so its fields are
 * never cleared.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.BlankContract;

public class SimpleModel extends a_2 implements BlankContract.Model {

    private Gson gson;
    private Application application;

    public SimpleModel(f appManager, Gson gson, Application application) {
        super(appManager);
        this.gson = gson;
        this.application = application;
    }
}
