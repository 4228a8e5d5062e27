/*
 * Forwards a form request and its callback to the shared HttpClient in the company util package.
 */
package com.beltetec.zhangxunbao.master.trace;

import java.util.Map;

public final class RequestHelper {

    public static void send(String url, Map<String, String> params, com.beltetec.zhangxunbao.company.util.HttpClient.HttpCallback callback) {
        com.beltetec.zhangxunbao.company.util.HttpClient.getInstance().post(url, params, callback);
    }
}
