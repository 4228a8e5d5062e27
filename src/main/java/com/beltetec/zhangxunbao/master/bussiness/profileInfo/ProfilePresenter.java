/*
 * Connects a ProfileView to a ProfileModel. Each request method first tells the view to show
 * progress, then calls the model, and each listener method hides the matching progress and passes
 * the raw string on. Work info, pictures and certificates have separate progress pairs, so a view
 * can track them independently.
 */
package com.beltetec.zhangxunbao.master.bussiness.profileInfo;

import java.io.File;

public class ProfilePresenter implements ProfileModel.ProfileModelListener, ProfileApi {
  private ProfileModel model;
  private ProfileView view;

  public ProfilePresenter(ProfileModel model, ProfileView view) {
    this.model = model;
    this.view = view;
    ((ProfileModelImpl) model).setListener(this);
  }

  @Override
  public void updateWorkInfo(String nickname, String jdcate, String jdcateIds) {
    view.showSubmitting();
    model.updateWorkInfo(nickname, jdcate, jdcateIds);
  }

  @Override
  public void uploadWorkPicture(String workId, File pic, String desc) {
    view.showWorkPictureUploading();
    model.uploadWorkPicture(workId, pic, desc);
  }

  @Override
  public void submit(String qq, String sex, String address, String quaddress, String desc, String ipJCode, String ipWCode) {
    view.showSubmitting();
    // submit and updateWorkInfo share the showSubmitting indicator and the work-update callbacks.
    model.submit(qq,sex,address,quaddress,desc,ipJCode,ipWCode);
  }

  @Override
  public void onWorkUpdated(String rawData) {
    view.hideProgress();
    view.showWorkUpdated(rawData);
  }

  @Override
  public void onWorkUpdateFailed(String errorMsg) {
    view.hideProgress();
    view.showWorkUpdateError(errorMsg);
  }

  @Override
  public void onPictureUploaded(String errorMsg) {
    view.hidePictureProgress();
    view.showPictureUploaded(errorMsg);
  }

  @Override
  public void onPictureUploadFailed(String rawData) {
    view.hidePictureProgress();
    view.showPictureUploadError(rawData);
  }

  @Override
  public void onCertificateUploaded(String errorMsg) {
    view.hideCertificateProgress();
    view.showCertificateUploaded(errorMsg);
  }

  @Override
  public void onCertificateUploadFailed(String rawData) {
    view.hideCertificateProgress();
    view.showCertificateUploadError(rawData);
  }

  @Override
  public void uploadCertificate(String certDescText, File certFiles, String workId) {
    view.showCertificateUploading();
    model.uploadCertificate(certDescText,certFiles,workId);
  }
}
