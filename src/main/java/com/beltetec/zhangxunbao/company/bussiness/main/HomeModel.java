/*
 * Sends the home-screen network requests. loadWork posts the stored user's id and pass to the work
 * endpoint, and uploadAvatar sends the files with the same two values to the avatar endpoint. Each
 * HttpClient response is relayed to the matching callback field. The presenters fill these fields
 * through setWorkCallback and setAvatarCallback. If a field is still null when a response arrives,
 * that result is dropped. Each field holds one callback, so a later setter call replaces the
 * earlier presenter for every request still pending.
 */
package com.beltetec.zhangxunbao.company.bussiness.main;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel implements HomeContract {

    private HomeContract.WorkCallback workCallback;
    private HomeContract.AvatarUploadCallback avatarCallback;

    @Override
    public void loadWork() {
        // User info is read again on every call, so changes stored through UserSpManager apply to
        // the next request without rebuilding the model.
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());

        HttpClient.getInstance().post(
            "https://app.service.example/index.php?g=user&m=center&a=app_index_work",
            params,
            new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String json) {
                    // The null check keeps a response that arrives before any presenter registers
                    // from throwing; that result is simply lost.
                    if (workCallback != null) workCallback.onWorkSuccess(json);
                }

                @Override
                public void onError(String errorMessage) {
                    if (workCallback != null) workCallback.onWorkError(errorMessage);
                }
            }
        );
    }

    // Presenter 注入回调
    public void setAvatarCallback(HomeContract.AvatarUploadCallback callback) {
        this.avatarCallback = callback;
    }

    public void setWorkCallback(HomeContract.WorkCallback callback) {
        this.workCallback = callback;
    }

    // --- 头像上传实现 ---
    public void uploadAvatar(List<File> files) {
        // The upload carries the same id and pass parameters as loadWork, next to the file parts.
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());

        HttpClient.getInstance().upload(
            "https://app.service.example/index.php?g=user&m=profile&a=app_avatar_upload",
            files, params, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String json) {
                    if (avatarCallback != null) {
                        // The raw response body is passed on as the avatar URL argument, with no
                        // parsing at this layer.
                        avatarCallback.onUploadSuccess(json);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (avatarCallback != null) {
                        avatarCallback.onUploadError(errorMessage);
                    }
                }
            });
    }
}
