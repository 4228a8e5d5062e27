/*
 * Declares four server operations for the profile screen and a callback interface through which an
 * implementation reports each reply as text. Callers start a request here and get its result later
 * through ProfileInfoCallback, not as a return value.
 */
package com.beltetec.zhangxunbao.company.bussiness.profileInfo;

import java.io.File;

/**
 * All four methods return void; their outcomes arrive only through the registered callback.
 */
public interface ProfileInfoModel {

    /***
     * 上传营业执照的接口
     */
    void uploadLicense(String workId, File file, String firstPic);

    /***
     * 提交企业名称及银行资料
     */
    void updateWorkInfo(String companyName, String userNicename, String accountName, String accountNumber, String bankName, String bankAccount, String accountId, String cateIds);

    /***
     * 上传证书
     */
    void uploadCertificate(String workId, File file, String firstPic);

    /***
     * 上传信息提交
     */
    void submit(String userNicename, String sex, String address, String qAddress, String companyName,
                String introduction, String idNumber, String tel, String longitude, String latitude,
                String accountName, String accountNumber, String accountId, String bandName, String bankAccount);

    /**
     * Six one-argument methods, each receiving the raw reply or error text produced by an
     * operation.
     */
    interface ProfileInfoCallback{
        /*****
         * 资料提交失败的回调接口
         * @param message
         */
        void onLicenseUploaded(String message);

        /*****
         * 营业执照上传错误的回调接口
         * @param error
         */
        void onLicenseError(String error);

        /***
         * 资料提交返回的回调接口
         * @param message
         */
        void onSubmitted(String message);

        /*****
         * 营业执照上传返回的回调接口
         * @param error
         */
        void onSubmitError(String error);

        /***
         * 证书上传失败的回调接口
         * @param message
         */
        void onCertificateUploaded(String message);

        /****
         * 证书上传返回的回调接口
         * @param error
         */
        void onCertificateError(String error);

    }

}
