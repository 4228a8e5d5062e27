/*
 * Sends a password for a given item to the ServiceApi object obtained through a, along with the
 * current user's id and password and fixed action strings. The model implements PasswordContract's
 * model; a() releases the held Gson and Application after the superclass step.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.beltetec.zhangxunbao.mvp.contract.PasswordContract;
import com.beltetec.zhangxunbao.mvp.model.api.ServiceApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

public class ThingDetailsModel extends com.jess.arms.c.a_2 implements PasswordContract.Model {
  private com.google.gson.Gson gson;
  private Application application;

  public ThingDetailsModel(com.jess.arms.b.f repositoryManager, com.google.gson.Gson gson, Application application) {
    super(repositoryManager);
    this.gson = gson;
    this.application = application;
  }

  @Override
  public Observable<BaseJson> submitPassword(String pass, String thingId) {
    // The user is read at call time; a null user throws before the request is built.
    User user = UserManager.getInstance(application).getUser();
    // thingId is passed before pass, the reverse of this method's parameter order.
    return a.a(ServiceApi.class)
    	  .submitServiceCategory("user", "Api", "app_check_overlay_area", user.getId(), user.getUser_pass(), thingId, pass);
  }

  @Override
  public void a() {
    super.a();
    this.gson = null;
    this.application = null;
  }
}
