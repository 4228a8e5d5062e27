package com.beltetec.zhangxunbao.company.bussiness.profileInfo;

import java.io.File;

/** Company profile and certification actions; results go to the ProfileInfoView. */
public interface ProfileInfoPresenter {

    void submit(String userNicename, String sex, String address, String qAddress, String companyName,
                String introduction, String idNumber, String tel, String longitude, String latitude,
                String accountName, String accountNumber, String accountId, String bandName, String bankAccount);

    void uploadLicense(String workId, File file, String firstPic);

    void uploadCertificate(String workId, File file, String firstPic);

    void updateWorkInfo(String companyName, String userNicename, String accountName, String accountNumber,
                        String bankName, String bankAccount, String accountId, String cateIds);
}
