package com.beltetec.zhangxunbao.company.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Form POSTs and multipart uploads for the company and master sides. The body of a 2xx reply goes
 * to onSuccess, a network failure or any other status to onError, both on the main thread.
 */
public class HttpClient {

    private static HttpClient instance;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    private HttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void postData(String url, Map<String, String> params, HttpCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        send(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    public void post(String url, Map<String, String> params, HttpCallback callback) {
        postData(url, params, callback);
    }

    public void request(String url, Map<String, String> params, HttpCallback callback) {
        postData(url, params, callback);
    }

    public void login(String url, String userType, String mobile, String password, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_type", userType);
        params.put("mobile", mobile);
        params.put("password", password);
        postData(url, params, callback);
    }

    /** Each file goes in its own part, named "0img", "1img", ... as the app's other uploads do. */
    public void upload(String url, List<File> files, Map<String, String> params, HttpCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            builder.addFormDataPart(i + "img", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        send(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    public void uploadFile(String url, File file, Map<String, String> params, HttpCallback callback) {
        upload(url, Collections.singletonList(file), params, callback);
    }

    private void send(Request request, final HttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, e.getMessage() == null ? e.toString() : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    response.close();
                    deliver(callback, false, e.getMessage() == null ? e.toString() : e.getMessage());
                    return;
                }
                response.close();
                if (response.isSuccessful()) {
                    deliver(callback, true, body);
                } else {
                    deliver(callback, false, "HTTP " + response.code());
                }
            }
        });
    }

    private void deliver(final HttpCallback callback, final boolean success, final String text) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(text);
                } else {
                    callback.onError(text);
                }
            }
        });
    }

    /**
     * Callers override onSuccess or onResponse for the body, and onError or onFailure for a
     * failure: each pair is one method under two names.
     */
    public abstract static class HttpCallback {
        public void onSuccess(String response) {
            onResponse(response);
        }

        public void onResponse(String response) {
        }

        public void onError(String error) {
            onFailure(error);
        }

        public void onFailure(String error) {
        }
    }

    public abstract static class ResponseCallback extends HttpCallback {
    }
}
