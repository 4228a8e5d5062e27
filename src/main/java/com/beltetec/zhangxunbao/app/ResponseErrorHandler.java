/*
 * Turns a Throwable from a network call into a user message and passes any non-blank message to
 * com.jess.arms.d.f.a. Each error is first logged at warn level under the tag "Catch-Error".
 */
package com.beltetec.zhangxunbao.app;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * ================================================
 * 展示 {@link ResponseErrorListener} 的用法
 * <p>
 * ================================================
 */
final class ResponseErrorHandler implements ResponseErrorListener {
    private final GlobalConfiguration configuration;

    private ResponseErrorHandler(GlobalConfiguration configuration) {
        this.configuration = configuration;
    }

    public static ResponseErrorListener create(GlobalConfiguration configuration) {
        return new ResponseErrorHandler(configuration);
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {
        timber.log.Timber.tag("Catch-Error").w(t.getMessage());
        String message = "";
        //这里不光是只能打印错误,还可以根据不同的错误作出不同的逻辑处理
        if (t instanceof UnknownHostException) {
            message = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            message = "请求网络超时";
        } else if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            message = configuration.errorMessage(httpException);
        } else if (t instanceof JsonParseException || t instanceof ParseException || t instanceof JSONException
                || t instanceof JsonIOException) {
            message = "数据解析错误";
        }
        // Skips unmatched errors, and also HTTP errors whose fallback reason phrase is blank.
        if (!StringUtils2.isBlank(message)) {
            com.jess.arms.d.f.a(message);
        }
    }
}
