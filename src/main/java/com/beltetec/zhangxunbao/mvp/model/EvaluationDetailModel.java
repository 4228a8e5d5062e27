/*
 * Loads one evaluation (comment) record by its id for the evaluation-detail model. The current
 * user's id and password are read from UserManager on each call and sent with the fixed action
 * strings to the OrderApi object obtained through a.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.beltetec.zhangxunbao.mvp.contract.EvaluationDetailContract;
import com.beltetec.zhangxunbao.mvp.model.api.OrderApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Evaluation;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

public class EvaluationDetailModel extends com.jess.arms.c.a_2 implements EvaluationDetailContract.Model {
  private com.google.gson.Gson gson;
  private Application application;

  public EvaluationDetailModel(com.jess.arms.b.f repositoryManager, com.google.gson.Gson gson, Application application) {
    super(repositoryManager);
    this.gson = gson;
    this.application = application;
  }

  @Override
  public Observable<BaseJson<Evaluation>> loadEvaluation(String commentId) {
    // The user is looked up fresh at call time, so the credentials belong to whoever is logged in
    // then. If getUser() returns null, the next line throws before any request object is built.
    User user = UserManager.getInstance(application).getUser();
    return a.a(OrderApi.class).getOrderEvaluation("user", "bespeak", "app_comment_detailed", user.getId(), user.getUser_pass(), commentId);
  }

  /**
   * The superclass step runs before Gson and Application are cleared. loadEvaluation needs
   * application, so it must not be called after this.
   */
  @Override
  public void a() {
    super.a();
    this.gson = null;
    this.application = null;
  }
}
