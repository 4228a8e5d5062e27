/*
 * Backs the order-evaluation screen with three calls to the OrderApi object obtained through a.
 * One fetches the rating categories for an order, one uploads an image for a comment as multipart
 * form data, and one submits the text, quality and star ratings. Each call reads the current user
 * from UserManager and sends its id and password.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.beltetec.zhangxunbao.mvp.contract.EvaluationContract;
import com.beltetec.zhangxunbao.mvp.model.api.OrderApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Evaluation;
import com.beltetec.zhangxunbao.mvp.model.entity.EvaluationStar;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EvaluationModel extends com.jess.arms.c.a_2 implements EvaluationContract.Model {
  private com.google.gson.Gson gson;
  private Application application;

  public EvaluationModel(com.jess.arms.b.f repositoryManager, com.google.gson.Gson gson, Application application) {
    super(repositoryManager);
    this.gson = gson;
    this.application = application;
  }

  @Override
  public Observable<BaseJson<List<EvaluationStar>>> loadEvaluationStars(String orderId) {
    // Credentials are taken at call time; a null user would throw here before the request is
    // built.
    User user = UserManager.getInstance(application).getUser();
    return a.a(OrderApi.class).getEvaluationStars("user", "bespeak", "pinglun", user.getId(), user.getUser_pass(), orderId);
  }

  @Override
  public Observable<BaseJson> uploadEvaluationImage(String commentId, File evaluationFile) {
    // The file is labelled image/png regardless of its actual format and is sent under the form
    // field evaluation with its own file name.
    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), evaluationFile);
    MultipartBody.Part body = MultipartBody.Part.createFormData("evaluation", evaluationFile.getName(), requestBody);
    User user = UserManager.getInstance(application).getUser();
    // The id, password and comment id go as separate text parts created with a null media type,
    // alongside the image part.
    return a.a(OrderApi.class).uploadCommentImage("user", "bespeak", "app_comment_photo", RequestBody.create(null, user.getId()), RequestBody.create(null, (user.getUser_pass())), RequestBody.create(null, commentId), body);
  }

  @Override
  public Observable<BaseJson<Evaluation>> submitEvaluation(String id, String content, String quality, String bespeak_id, Map<String, MaterialRatingBar> ratingBarMap) {
    User user = UserManager.getInstance(application).getUser();
    // Each rating bar's current value becomes a string, so a rating of 4.5f gives "4.5" and 3f
    // gives "3.0". An empty ratingBarMap yields an empty starsMap.
    Map<String, String> starsMap = new HashMap<>();
    for (Map.Entry<String, MaterialRatingBar> entry : ratingBarMap.entrySet()) {
      starsMap.put(entry.getKey(), entry.getValue().getRating() + "");
    }
    // The argument order differs from this method's parameters: content and quality come before
    // id, and bespeak_id comes last before the stars.
    return a.a(OrderApi.class).submitEvaluation("user", "bespeak", "add_comment_app", user.getId(), user.getUser_pass(), content, quality, id, bespeak_id, starsMap);
  }

  /**
   * Clears Gson and Application after the superclass step. All three request methods read
   * application, so they belong before this call.
   */
  @Override
  public void a() {
    super.a();
    this.gson = null;
    this.application = null;
  }
}
