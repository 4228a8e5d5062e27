/*
 * Profile network operations and the listener they report to. Calls report back through the
 * listener methods with raw response or error text.
 */
package com.beltetec.zhangxunbao.master.bussiness.profileInfo;

import java.io.File;

public interface ProfileModel {
  /**
   * Callbacks receive plain strings, and any parsing is left to the receiver.
   */
  interface ProfileModelListener {
    void onWorkUpdated(String rawData);

    void onWorkUpdateFailed(String errorMsg);

    void onPictureUploaded(String errorMsg);

    void onPictureUploadFailed(String rawData);

    void onCertificateUploaded(String errorMsg);

    void onCertificateUploadFailed(String rawData);
  }

  void updateWorkInfo(String nickeName, String jdcateName, String jdcateId);

  void uploadWorkPicture(String workId, File pic, String desc);

  void uploadCertificate(String certDesc, File cert, String certType);

  void submit(String qq,String sex,String address,String quAddress,String desc,String ipJCode,String ipWCode);
}
