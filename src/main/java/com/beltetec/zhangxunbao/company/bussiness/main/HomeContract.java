/*
 * Declares the work-loading request together with the two callback shapes through which HomeModel
 * reports the results of work loads and avatar uploads.
 */
package com.beltetec.zhangxunbao.company.bussiness.main;

public interface HomeContract {

    void loadWork();

    // 作品请求回调
    interface WorkCallback {
        void onWorkSuccess(String json);
        void onWorkError(String message);
    }

    // 头像上传回调
    interface AvatarUploadCallback {
        void onUploadSuccess(String avatarUrl);
        void onUploadError(String message);
    }
}
