package com.beltetec.zhangxunbao.company.util;

import com.beltetec.zhangxunbao.master.trace.HttpClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/** The company side's name for the static form POST of master.trace.HttpClient. */
public class HttpUtil {

    public static void post(String url, Map<String, String> params, HttpCallback callback) {
        HttpClient.post2(url, params, callback);
    }

    public static void post4(String url, Map<String, String> params, HttpCallback callback) {
        HttpClient.post2(url, params, callback);
    }

    /** Callers override onFailure or onFailure4: one method under two names. */
    public abstract static class HttpCallback implements HttpClient.HttpCallback {
        @Override
        public void onFailure2(Request request, IOException e) {
            onFailure(request, e);
        }

        public void onFailure(Request request, IOException e) {
            onFailure4(request, e);
        }

        public void onFailure4(Request request, IOException e) {
        }
    }
}
