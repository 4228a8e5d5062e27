/*
 * Sends form-encoded POST requests asynchronously through one shared OkHttp client and hands each
 * result back on the main thread. The static post3 entry creates the single instance when it is
 * first needed. doPost turns the parameter map into a form body and enqueues the call. OkHttp's
 * background callback passes the outcome to notifySuccess or notifyFailure, which post to the
 * main-thread Handler before calling the caller's ResultCallback. A response with a non-2xx status
 * is reported through the failure path, just like a network error.
 */
package com.beltetec.zhangxunbao.utils;

import android.os.Handler;
import android.os.Looper;

import com.beltetec.zhangxunbao.company.util.SslUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static HttpUtils instance; //单例模式
    private static OkHttpClient httpClient; //OkHttp请求客户端
    private Handler mainHandler;  //主线程handler，用于将回调方法执行在主线程中（如果是在非ui线程中调用）

    private HttpUtils() {
        httpClient = new OkHttpClient();
        httpClient.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)//连接超时时间
                .readTimeout(10, TimeUnit.SECONDS)//读取超时
                .writeTimeout(10, TimeUnit.SECONDS)//写入超时
                .sslSocketFactory(SslUtils.getSslSocketFactory(null, null, null))//设置证书
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                }) // 匿名类
        ;
        mainHandler = new Handler(Looper.getMainLooper());//创建主线程handler
    }

    //得到单例对象
    private static HttpUtils getInstance() {
        // The instance is created on the first post3 call, and every later call reuses it together
        // with the same OkHttpClient.
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    //请求结果回调接口
    public interface ResultCallback {

        /**
         * onSuccess may throw. notifySuccess catches and prints the exception, so it does not
         * escape the Handler's Runnable on the main thread.
         */
        void onSuccess(String response) throws Exception; //成功时调用
        /**
         * The IOException comes either from OkHttp itself or is built in onResponse from the
         * response's text when the status is not successful.
         */
        void onFailure3(Request request, IOException e); //失败时调用

    }

    //发起HTTP POST请求
    public static void post3(String url, Map<String, String> params, ResultCallback resultCallback) {
        getInstance().doPost(url, params, resultCallback);
    }

    //执行请求
    private void doPost(String url, Map<String, String> params, final ResultCallback callback) {
        // A null map is treated as an empty one, so the request is still sent, with an empty form
        // body.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are sent as an empty string, so {"a": null} becomes the form field a=.
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue()); //add http参数
        }
        final FormBody body = builder.build();
        final Request request = new Request.Builder().url(url).post(body).build();

        //创建call对象
        Call call = httpClient.newCall(request);
        //执行请求
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {//执行失败
                notifyFailure(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException { //执行成功
                //对返回的结果进行处理
                if (!response.isSuccessful()) {
                    // The body is closed unread on this path, so the connection is released before
                    // the failure is reported.
                    response.body().close();
                    // The exception message is the Response's toString, which carries the status
                    // code, message and URL for the caller.
                    notifyFailure(request, new IOException(response + ""), callback);
                    return;
                }
                // string() reads the whole body and closes it on OkHttp's worker thread. Only the
                // finished String crosses over to the main thread.
                String result = response.body().string();
                notifySuccess(result, callback);
            }
        });
    }

    //执行成功通知
    private void notifySuccess(final String txt, final ResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback makes the request fire-and-forget: the result is simply dropped.
                if (callback != null)
                    try {
                        callback.onSuccess(txt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });
    }

    //执行失败通知
    private void notifyFailure(final Request request, final IOException e, final ResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onFailure3(request, e);
            }
        });
    }

}
