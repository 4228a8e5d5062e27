/*
 * Sends form-encoded POST requests through one lazily created OkHttp client and delivers the
 * outcome to an HttpCallback on the main thread. post2 gets the singleton, and doPost turns the
 * map into a form body and enqueues the call. OkHttp's background callback reads the body or
 * builds an error. notifySuccess or notifyFailure then posts the callback to a Handler bound to
 * the main Looper, so callers can touch views directly.
 */
package com.beltetec.zhangxunbao.master.trace;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {

    private static HttpClient instance;
    /**
     * Static, but it is assigned only in the constructor, which getInstance runs once, so all
     * requests share this configured client.
     */
    private static OkHttpClient client;
    private Handler handler;

    private HttpClient() {
        client = new OkHttpClient();
        // newBuilder derives a configured copy from the plain client made above, and the built
        // result replaces it. Every request therefore uses 10-second connect, read and write
        // timeouts plus the given socket factory and host name check.
        OkHttpClient.Builder builder = client.newBuilder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .sslSocketFactory(com.beltetec.zhangxunbao.company.util.SslUtils.getSslSocketFactory(null, null, null))
                        .hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                // Host name checking is handed to the platform's default HTTPS
                                // verifier.
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                            }
                        });
        client = builder.build();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the instance on first use and returns the same one on every later call.
     */
    private static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }
    private void notifyFailure(final Request request, final IOException e, final HttpCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure2(request, e);
                }
            }
        });
    }
    /**
     * Exceptions thrown by onSuccess are caught and printed on the main thread, so a failing
     * handler never reaches onFailure2.
     */
    private void notifySuccess(final String result, final HttpCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.onSuccess(result);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void post2(String url, Map<String, String> param, HttpCallback callback) {
        getInstance().doPost(url, param, callback);
    }

    private void doPost(String url, Map<String, String> param, final HttpCallback callback) {
        // A null map sends an empty form, and null values are sent as empty strings, so every key
        // in the map appears in the body.
        if (param == null) {
            param = new HashMap<>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            if (entry.getValue() == null) {
                builder.add(entry.getKey(), "");
            } else {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        final Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status closes the response without reading the body. It is reported as
                // an IOException whose message is the response's text form.
                if (!response.isSuccessful()) {
                    response.close();
                    notifyFailure(request, new IOException("" + response), callback);
                } else {
                    // The body is read here on OkHttp's worker thread, so only the finished string
                    // crosses to the main thread.
                    String result = response.body().string();
                    notifySuccess(result, callback);
                }
            }
        });
    }

    /**
     * onSuccess receives the raw body text and may throw. onFailure2 receives the original request
     * and either the network error or the status error built in doPost.
     */
    public interface HttpCallback {
        void onSuccess(String result) throws Exception;
        void onFailure2( Request request,IOException ex);
    }
}
