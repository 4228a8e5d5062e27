/*
 * One shared OkHttp customizer that sets the client's write timeout to 10 seconds; other timeouts
 * keep the builder's current values.
 */
package com.beltetec.zhangxunbao.app;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

final class OkHttpConfig implements com.jess.arms.a.b.f.a_2 {
    private static final OkHttpConfig instance = new OkHttpConfig();

    private OkHttpConfig() {
    }

    public static com.jess.arms.a.b.f.a_2 getInstance() {
        return instance;
    }

    @Override
    public void a(Context context, OkHttpClient.Builder builder) {
        builder.writeTimeout(10, TimeUnit.SECONDS);
    }
}
