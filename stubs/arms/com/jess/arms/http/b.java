// Stand-in for MVPArms (not served): GlobalHttpHandler under its obfuscated name b; RequestInterceptor
// runs it around every request.
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface b {
    Request a(Interceptor.Chain chain, Request request); // onHttpRequestBefore

    Response a(String httpResult, Interceptor.Chain chain, Response response); // onHttpResultResponse
}
