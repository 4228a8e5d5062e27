/*
 * Edits the logged-in user's profile. The user and its DAO are captured from UserManager at
 * construction, and profile and avatar requests are sent to the UserApi object obtained through a
 * using that user's id and password. updateUserInfo writes the new values into the in-memory user,
 * and clearSession then stores that object through the DAO and posts a change event.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.beltetec.zhangxunbao.event.UserInfoChangeEvent;
import com.beltetec.zhangxunbao.gen.UserDao;
import com.beltetec.zhangxunbao.mvp.contract.UserProfileContract;
import com.beltetec.zhangxunbao.mvp.model.api.UserApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

public class UserDetailsModel extends com.jess.arms.c.a_2 implements UserProfileContract.Model {
  private com.google.gson.Gson gson;
  private Application application;
  private UserDao userDao;
  private User user;
  private User editedUser;

  public UserDetailsModel(com.jess.arms.b.f repositoryManager, com.google.gson.Gson gson, Application application) {
    super(repositoryManager);
    this.gson = gson;
    this.application = application;
    // Captured once, so later calls use this DAO and user even if UserManager's current user
    // changes.
    userDao = UserManager.getInstance(this.application).getUserDao();
    user = UserManager.getInstance(this.application).getUser();
    // This is the same object as user, not a copy, so setters called in updateUserInfo also change
    // user.
    this.editedUser = user;
  }

  /**
   * Clears userDao and user along with Gson and Application, while editedUser stays set.
   * clearSession and both request methods read userDao or user, so they must run before this.
   */
  @Override
  public void a() {
    super.a();
    this.gson = null;
    this.application = null;
    userDao = null;
    this.user = null;
  }

  @Override
  public void clearSession() {
    // Persists whatever updateUserInfo last wrote into editedUser. The event that follows, on the
    // user_information tag, carries only the nickname; its other two fields are empty strings.
    userDao.update(editedUser);
    EventBus.getDefault().post(new UserInfoChangeEvent("", editedUser.user_nicename, ""), "user_information");
  }

  @Override
  public Observable<BaseJson> uploadAvatar(File file) {
    // The file is labelled image/png regardless of its contents and is sent under the form field
    // avatar with its own file name.
    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
    MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", file.getName(), requestBody);
    return a.a(UserApi.class)
    	  .uploadUserAvatar("user", "profile", "app_avatar_upload", RequestBody.create(null, user.getId()), RequestBody.create(null, (user.getUser_pass())), body);
  }

  @Override
  public Observable<BaseJson<User>> updateUserInfo(String nickname, String sex, String qu_address, String address) {
    // The local object changes as soon as this method runs, whatever the request later returns.
    // clearSession writes these values to the DAO.
    editedUser.setUser_nicename(nickname);
    editedUser.setSex(sex);
    editedUser.setQu_address(qu_address);
    editedUser.setAddress(address);
    return a.a(UserApi.class)
    	  .updateUserInfo("user", "profile", "app_edit_post", user.getId(), user.getUser_pass(), nickname, sex, qu_address, address);
  }
}
