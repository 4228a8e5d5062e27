/*
 * Entry point for uploading avatar picture files; AvatarPresenter implements it.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.b;

import java.io.File;
import java.util.List;

public interface AvatarContract {

  void uploadAvatar(List<File> picFiles);
}
