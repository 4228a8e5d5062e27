// Stand-in for MVPArms (not served): the OkHttp interceptor that passes each request and response
// (with its body text) through the GlobalHttpHandler. Level NONE is the only log level the app sets.
package com.jess.arms.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    public enum Level { NONE }

    private final b handler;

    public RequestInterceptor(b handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (handler != null) request = handler.a(chain, request);
        Response response = chain.proceed(request);
        if (handler == null || response.body() == null) return response;
        return handler.a(response.peekBody(Long.MAX_VALUE).string(), chain, response);
    }
}
