/*
 * Model for PermissionContract that makes no requests of its own. It holds a Gson and the
 * Application from construction until a() runs the superclass cleanup and sets both to null.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.mvp.contract.PermissionContract;

public class PlainModel extends com.jess.arms.c.a_2 implements PermissionContract.Model {
    private Gson gson;

    private Application application;

    public PlainModel(com.jess.arms.b.f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    // Releases the held references when the model is destroyed.
    @Override
    public void a() {
        super.a();
        this.gson = null;
        this.application = null;
    }
}
