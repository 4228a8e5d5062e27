/*
 * Posts an update-check request through the shared HttpClient instance and passes the raw response
 * string on to whichever UpdateCallback is set.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.update;

import com.beltetec.zhangxunbao.company.util.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class UpdateCheckerImpl implements UpdateChecker {

    private UpdateChecker.UpdateCallback callback;

    @Override
    public void setCallback(UpdateChecker.UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void checkUpdate() {
        // The request body carries a single form field, type, set to "3".
        Map<String, String> params = new HashMap<>();
        params.put("type", "3");
        HttpClient.getInstance().postData("http://app.update-server.example/index.php?g=portal&m=index&a=check_update_android_app", params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // The callback field is read when the response arrives, so a callback set after
                // checkUpdate still receives it; with none set, the result is dropped.
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String data) {
                if (callback != null) {
                    callback.onError(data);
                }
            }
        });

    }


}
