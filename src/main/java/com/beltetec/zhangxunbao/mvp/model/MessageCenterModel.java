/*
 * Model for the settings contract that holds a Gson and an Application and adds no requests of its
 * own; its override of a() clears both after super.a().
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.SettingsContract;

public class MessageCenterModel extends a_2 implements SettingsContract.Model {
    private Gson mGson;
    private Application mApplication;

    public MessageCenterModel(f repositoryManager, Gson gson, Application application) {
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
}
