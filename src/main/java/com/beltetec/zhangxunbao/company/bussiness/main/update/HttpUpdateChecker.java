/*
 * Implements UpdateChecker by posting one fixed form parameter to the update-check endpoint
 * through the shared HttpClient. The raw response or error text is forwarded to whichever listener
 * is set when the reply arrives. With no listener set, the result is dropped.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.update;

import com.beltetec.zhangxunbao.company.util.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class HttpUpdateChecker implements UpdateChecker {

    private UpdateListener listener;

    @Override
    public void checkUpdate() {
        Map<String, String> yzmParams = new HashMap<>();
        // This type value is the only parameter the check sends.
        yzmParams.put("type", "4");
        HttpClient.getInstance().postData("http://app.vendor.example/index.php?g=portal&m=index&a=check_update_android_app",
                yzmParams, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                // The listener field is read when the callback runs, not when the request starts.
                if (listener != null) {
                    listener.onSuccess(s);
                }
            }

            @Override
            public void onError(String s) {
                if (listener != null) {
                    listener.onError(s);
                }
            }
        });
    }

    @Override
    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }
}
