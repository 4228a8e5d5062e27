/*
 * Connects a ProfileInfoView to a ProfileInfoModel. Each request method first tells the view to
 * show its progress state and then hands the arguments to the model unchanged. As the model's
 * callback, it receives the reply texts and forwards them to the view. For license and submit
 * outcomes it hides progress first; for certificate outcomes it forwards the text first and hides
 * progress afterwards.
 */
package com.beltetec.zhangxunbao.company.bussiness.profileInfo;

import java.io.File;

public class ProfileInfoPresenterImpl implements ProfileInfoModel.ProfileInfoCallback,ProfileInfoPresenter{


    private ProfileInfoModel model;
    private ProfileInfoView view;

    /**
     * The cast in the constructor means the model must be a ProfileInfoModelImpl, or construction
     * throws ClassCastException; the presenter then becomes that model's only callback.
     */
    public ProfileInfoPresenterImpl(ProfileInfoModel model, ProfileInfoView view) {
        this.model = model;
        this.view = view;
        ((ProfileInfoModelImpl) model).setCallback(this);
    }

    @Override
    public void onLicenseUploaded(String message) {
        view.hideProgress();
        view.showMessage(message);
    }

    /***
     * 上传营业执照图片
     */
    @Override
    public void uploadLicense(String workId, File file, String firstPic) {
        view.showLicenseLoading();
        model.uploadLicense(workId,file,firstPic);
    }

    @Override
    public void updateWorkInfo(String companyName, String userNicename, String accountName, String accountNumber, String bankName, String bankAccount, String accountId, String cateIds) {
        view.showSubmitting();
        model.updateWorkInfo(companyName, userNicename, accountName, accountNumber, bankName, bankAccount, accountId, cateIds);

    }

    @Override
    public void uploadCertificate(String workId, File file, String firstPic) {
        view.showCertificateLoading();
        model.uploadCertificate(workId,file,firstPic);
    }


    /***
     * 最终提交，异步任务结束后回调提交接口
     * @param msg
     */
    @Override
    public void onSubmitted(String msg){
        // hideProgress runs before handleSubmitResponse, which can finish the activity.
        view.hideProgress();
        view.handleSubmitResponse(msg);
    }

    @Override
    public void onLicenseError(String error) {
        view.hideUploadProgress();
        view.showLicenseError(error);
    }

    @Override
    public void onSubmitError(String error) {
        view.hideUploadProgress();
        view.showSubmitError(error);
    }

    @Override
    public void onCertificateUploaded(String message) {
        // The view gets the reply text before its certificate loading is hidden.
        view.onCertificateUploaded(message);
        view.hideCertificateLoading();
    }

    @Override
    public void onCertificateError(String error) {
        view.showCertificateError(error);
        view.hideCertificateLoading();
    }

    @Override
    public void submit(String userNicename, String sex, String address, String qAddress, String companyName, String introduction, String idNumber, String tel, String longitude, String latitude, String accountName, String accountNumber, String accountId, String bandName, String bankAccount) {
        view.showSubmitting();
        // Arguments are passed through in the same order ProfileInfoModel.submit declares them,
        // without checks.
        model.submit(userNicename, sex, address, qAddress, companyName, introduction, idNumber, tel, longitude, latitude, accountName, accountNumber, accountId, bandName, bankAccount);
    }
}
