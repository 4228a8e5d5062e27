/*
 * Sends profile requests through HttpClient: file uploads for work pictures and certificates, and
 * form posts for work info and the full profile. Each request starts from UserPrefs' common info,
 * adds the user id and password, then the call's own fields. HttpClient callbacks pass the raw
 * response text to the single listener registered with setListener; if none is set, results are
 * dropped.
 */
package com.beltetec.zhangxunbao.master.bussiness.profileInfo;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ProfileModelImpl implements ProfileModel {

  /**
   * Set by ProfilePresenter's constructor; it is null until then, which is why each callback
   * checks it.
   */
  private ProfileModelListener listener;

  public ProfileModelImpl() {}

  public void setListener(ProfileModelListener listener) {
    this.listener = listener;
  }

  @Override
  public void uploadWorkPicture(String workId, File pictureFile, String pictureDesc) {
    // Credentials are read when the call is made, not cached in the model.
    UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();

    Map<String,String> params = new HashMap<>();
    params.put("user_id_app",userInfo.getId());
    params.put("user_pass",userInfo.getUser_pass());
    params.put("work_id",workId);
    // The description is sent only when non-empty; null or "" leaves the first_pic field out
    // entirely.
    if (pictureDesc!=null&&!pictureDesc.isEmpty())
      params.put("first_pic",pictureDesc);
    String url = "https://app.service.example/index.php?g=user&m=profile&a=app_zhizhao_upload";

    // Response strings are forwarded unparsed; the receiving view decides success from the JSON
    // flag.
    HttpClient.getInstance().uploadFile(url,pictureFile, params, new HttpClient.HttpCallback() {
      @Override
      public void onError(String msg) {
        if (listener!=null)
          listener.onPictureUploaded(msg);
      }

      @Override
      public void onSuccess(String msg) {
        if (listener!=null)
          listener.onPictureUploadFailed(msg);
      }
    });
  }

  @Override
  public void updateWorkInfo(String nickname, String jdcate, String jdcateIds) {
    UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();

    Map<String,String> params = new HashMap<>();
    params.put("user_id_app",userInfo.getId());
    params.put("user_pass",userInfo.getUser_pass());
    params.put("user_nicename",nickname);
    params.put("jdcate",jdcate);
    params.put("jdcate_ids",jdcateIds);
    String url = "https://app.service.example/index.php?g=user&m=profile&a=app_work_edit_post2";

    HttpClient.getInstance().postData(url, params, new HttpClient.HttpCallback() {
      @Override
      public void onError(String msg) {
        if (listener!=null)
          listener.onWorkUpdated(msg);
      }

      @Override
      public void onSuccess(String msg) {
        if (listener!=null)
          listener.onWorkUpdateFailed(msg);
      }
    });
  }

  @Override
  public void uploadCertificate(String workId, File pictureFile, String pictureDesc) {
    UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();

    Map<String,String> params = new HashMap<>();
    params.put("user_id_app",userInfo.getId());
    params.put("user_pass",userInfo.getUser_pass());
    params.put("work_id",workId);
    if (pictureDesc!=null&&!pictureDesc.isEmpty())
      params.put("first_pic",pictureDesc);
    String url = "https://app.service.example/index.php?g=user&m=profile&a=app_user_work_certificate";

    HttpClient.getInstance().uploadFile(url,pictureFile, params, new HttpClient.HttpCallback() {
      @Override
      public void onError(String msg) {
        if (listener!=null)
          listener.onCertificateUploaded(msg);
      }

      @Override
      public void onSuccess(String msg) {
        if (listener!=null)
          listener.onCertificateUploadFailed(msg);
      }
    });

  }

  @Override
  public void submit(String qq, String sex, String address, String quAddress, String desc, String ipJCode, String ipWCode) {
    UserInfo info = UserPrefs.getInstance().loadCommonInfo();
    Map<String,String> params = new HashMap<>();
    params.put("user_id_app",info.getId());
    params.put("user_pass",info.getUser_pass());
    // The first parameter fills user_nicename.
    params.put("user_nicename",qq);
    params.put("sex",sex);
    params.put("address",address);
    params.put("qu_address",quAddress);
    params.put("introduction",desc);
    // Concatenation turns a null coordinate into the string "null" rather than leaving the field
    // out.
    params.put("ipcode_j",""+ipJCode);
    params.put("ipcode_w",""+ipWCode);

    // Same endpoint family as updateWorkInfo but a different action; both report through the
    // work-update listener methods.
    HttpClient.getInstance().postData("https://app.service.example/index.php?g=user&m=profile&a=app_work_edit_post",params, new HttpClient.HttpCallback() {
      @Override
      public void onError(String msg) {
        if (listener!=null)
          listener.onWorkUpdated(msg);
      }

      @Override
      public void onSuccess(String msg) {
        if (listener!=null)
          listener.onWorkUpdateFailed(msg);
      }
    });
  }
}
