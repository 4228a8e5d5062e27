package com.beltetec.zhangxunbao.company.bussiness.profileInfo;

public interface ProfileInfoView {

    /******
     * 显示提交进行中
     */
    void showSubmitting();

    /*****
     * 隐藏进程
     */
    void hideProgress();

    /***
     * 营业执照弹窗
     */
    void showLicenseLoading();

    /********
     * 显示其他证书对话框的出现
     */
    void showCertificateLoading();

    /****
     * 显示提交的Toast
     * @param msg
     */
    void showMessage(String msg);

    /******
     * 隐藏营业执照上传弹出框
     */
    void hideUploadProgress();

    /***
     * 显示营业执照的错误信息提示
     * @param error
     */
    void showLicenseError(String error);

    /****
     * 处理营业执照上传的返回结果
     * @param error
     */
    void showSubmitError(String error);

    /*****
     * 其他证书上传的回调
     * @param message
     */
    void onCertificateUploaded(String message);

    /***
     * 处理其他证书上传的返回结果
     * @param error
     */
    void showCertificateError(String error);

    /****
     * 隐藏其他证书弹出框
     */
    void hideCertificateLoading();

    /***
     * 处理提交的返回结果
     */
    void handleSubmitResponse(String response);

}
