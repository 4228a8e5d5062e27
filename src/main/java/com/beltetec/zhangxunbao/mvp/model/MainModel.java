package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Model of the main screen as MainModelFactory builds it; it makes no requests of its own.
 */
public class MainModel extends com.jess.arms.c.a_2 {
    private Gson gson;
    private Application application;

    public MainModel(com.jess.arms.b.f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }
}
