/*
 * Holds the Gson and Application handed over at construction and offers no request methods. Its
 * a() runs the superclass step and then clears both references.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.beltetec.zhangxunbao.mvp.contract.DummyContract;

public class DummyModel extends com.jess.arms.c.a_2 implements DummyContract.Model {
  private com.google.gson.Gson gson;
  private Application application;

  public DummyModel(com.jess.arms.b.f repositoryManager, com.google.gson.Gson gson, Application application) {
    super(repositoryManager);
    this.gson = gson;
    this.application = application;
  }

  @Override
  public void a() {
    super.a();
    this.gson = null;
    this.application = null;
  }
}
