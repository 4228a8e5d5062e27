/*
 * Display callbacks for ProfilePresenter, grouped as show and hide pairs for profile submit, work
 * pictures and certificates; the message methods receive the model's raw response or error text.
 */
package com.beltetec.zhangxunbao.master.bussiness.profileInfo;

public interface ProfileView {
  void showSubmitting();

  void hideProgress();

  void showCertificateUploading();

  void showWorkUpdated(String msg);

  void hideCertificateProgress();

  void showWorkUpdateError(String msg);

  void showWorkPictureUploading();

  void showCertificateUploaded(String msg);

  void hidePictureProgress();

  void showCertificateUploadError(String msg);

  void showPictureUploaded(String msg);

  void showPictureUploadError(String msg);
}
