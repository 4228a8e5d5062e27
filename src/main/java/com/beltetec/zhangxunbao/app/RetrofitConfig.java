/*
 * Gives Retrofit's client a persistent cookie jar. It copies the OkHttpClient the builder
 * currently holds, adds a CookieJarImpl backed by PersistentCookieStore over the Context passed at
 * creation, and installs the copy.
 */
package com.beltetec.zhangxunbao.app;

import android.content.Context;

import com.beltetec.zhangxunbao.mvp.model.cookie.CookieJarImpl;
import com.beltetec.zhangxunbao.mvp.model.cookie.store.PersistentCookieStore;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

final class RetrofitConfig implements com.jess.arms.a.b.f.b {
    private final Context appContext;

    private RetrofitConfig(Context appContext) {
        this.appContext = appContext;
    }

    public static com.jess.arms.a.b.f.b create(Context appContext) {
        return new RetrofitConfig(appContext);
    }

    @Override
    public void a(Context context, Retrofit.Builder builder) {
        // builder.build() below needs a base URL already set on this builder, and the cast needs
        // its call factory to be an OkHttpClient.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(appContext));
        // The client the framework set (its interceptor and OkHttpConfig's timeout) gets the cookie jar.
        OkHttpClient okHttpClient = ((OkHttpClient) builder.build().callFactory()).newBuilder()
                .cookieJar(cookieJar)
                .build();
        builder.client(okHttpClient);
    }
}
