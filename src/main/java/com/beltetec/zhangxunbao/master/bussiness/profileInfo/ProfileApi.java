/*
 * Profile actions a screen can request; ProfilePresenter implements them by showing progress on
 * the view and forwarding to the model.
 */
package com.beltetec.zhangxunbao.master.bussiness.profileInfo;

import java.io.File;

public interface ProfileApi {
  void updateWorkInfo(String nickname, String jdcate, String jdcateIds);

  void uploadWorkPicture(String workId, File pic, String desc);

  void submit(String qq, String sex, String address, String quaddress, String desc, String ipJCode, String ipWCode);

  void uploadCertificate(String certDescText, File certFiles, String workId);
}
