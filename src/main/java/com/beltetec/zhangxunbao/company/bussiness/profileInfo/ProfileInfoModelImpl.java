/*
 * Sends the profile screen's requests to the server through the shared HttpClient and passes each
 * reply text to one registered ProfileInfoCallback. Every request starts with the user_id_app and
 * user_pass values from UserSpManager's stored UserInfo and then adds its own fields. Two methods
 * upload a file with uploadFile and two post a form with postData. setCallback must be called
 * before a reply arrives, or the null checks drop the reply.
 */
package com.beltetec.zhangxunbao.company.bussiness.profileInfo;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.StringUtils2;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ProfileInfoModelImpl implements ProfileInfoModel {

    /**
     * A single listener shared by all four requests; the presenter sets it in its constructor.
     */
    private ProfileInfoCallback callback;

    public void setCallback(ProfileInfoCallback callback) {
        this.callback = callback;
    }


    @Override
    public void uploadLicense(String workId, File file, String firstPic) {

        // Read on each call, so a change to the stored user info applies to the next request.
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();

        Map<String,String> params = new HashMap<>();
        params.put("user_id_app",userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("work_id",workId);

        // first_pic is sent only when it is non-null and non-empty, so an empty string is treated
        // as absent.
        if(firstPic != null && !firstPic.isEmpty()){
            params.put("first_pic",firstPic);
        }

        HttpClient.getInstance().uploadFile("https://app.example/index.php?g=user&m=profile&a=app_zhizhao_upload", file, params, new HttpClient.HttpCallback() {
            @Override
            public void onError(final String error) {
                // Each handler checks for a callback first, so a missing callback makes the reply
                // disappear without error.
                if(callback != null){
                    callback.onLicenseError(error);
                }
            }

            @Override
            public void onSuccess(String msg) {
                if(callback != null){
                    callback.onSubmitError(msg);
                }
            }
        });

    }

    @Override
    public void updateWorkInfo(String companyName, String userNicename,
                               String accountName, String accountNumber, String bankName, String bankAccount, String accountId, String cateIds) {


        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();

        Map<String,String> map = new HashMap<>();
        map.put("user_id_app",userInfo.getId());
        map.put("user_pass",userInfo.getUser_pass());
        // cateIds goes in as jdcate_ids without a check, and a HashMap holds a null value as is.
        map.put("jdcate_ids",cateIds);
        map.put("user_nicename",userNicename);
        map.put("company_name",companyName);
        map.put("account_name",accountName);
        map.put("account_number",accountNumber);
        // The bankName parameter is sent under the key bank_id, and bankAccount under
        // open_bank_name.
        map.put("bank_id",bankName);
        map.put("open_bank_name",bankAccount);

        // account_id is added only when StringUtils2.isNotEmpty accepts it, so an empty id leaves
        // the key out entirely.
        if (StringUtils2.isNotEmpty(accountId)) {
            map.put("account_id",accountId);
        }

        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=profile&a=app_work_edit_post2", map, new HttpClient.HttpCallback() {
            @Override
            public void onError(String error) {
                if(callback != null){
                    callback.onLicenseUploaded(error);
                }
            }

            @Override
            public void onSuccess(String msg) {
                if(callback != null){
                    callback.onSubmitted(msg);
                }
            }
        });

    }

    @Override
    public void uploadCertificate(String workId, File file, String firstPic) {

        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();

        Map<String,String> map = new HashMap<>();
        map.put("user_id_app",userInfo.getId());
        map.put("user_pass",userInfo.getUser_pass());
        map.put("work_id",workId);

        // As in uploadLicense, first_pic is added only for a non-null, non-empty value.
        if (firstPic != null && !firstPic.isEmpty()) {
            map.put("first_pic",firstPic);

        }

        HttpClient.getInstance().uploadFile("https://app.example/index.php?g=user&m=profile&a=app_user_work_certificate", file, map, new HttpClient.HttpCallback() {
            @Override
            public void onError(String error) {
                if(callback != null){
                    callback.onCertificateUploaded(error);
                }
            }

            @Override
            public void onSuccess(String msg) {
                if(callback != null){
                    callback.onCertificateError(msg);
                }
            }
        });
    }

    @Override
    public void submit(String userNicename, String sex, String address,
                       String qAddress, String companyName, String introduction,
                       String idNumber, String tel, String longitude, String latitude,
                       String accountName, String accountNumber, String accountId, String bandName, String bankAccount) {

        // Each value is stored under its server key, for example longitude under ipcode_j and
        // latitude under ipcode_w. These match the UserInfo getters the activity seeds the
        // coordinates from.
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String,String> map = new HashMap<>();
        map.put("user_id_app",userInfo.getId());
        map.put("user_pass",userInfo.getUser_pass());
        map.put("user_nicename",userNicename);
        map.put("company_name",companyName);
        map.put("sex",sex);
        map.put("address",address);
        map.put("qu_address",qAddress);
        map.put("introduction",introduction);
        map.put("id_umber",idNumber);
        map.put("tel",tel);
        map.put("ipcode_j",longitude);
        map.put("ipcode_w",latitude);

        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=profile&a=app_work_edit_post", map, new HttpClient.HttpCallback() {
            @Override
            public void onError(String error) {
                if(callback != null){
                    callback.onLicenseUploaded(error);
                }
            }

            @Override
            public void onSuccess(String msg) {
                if(callback != null){
                    callback.onSubmitted(msg);
                }
            }
        });


    }
}
