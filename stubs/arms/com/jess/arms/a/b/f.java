// Stand-in for MVPArms (not served): ClientModule under its obfuscated name f, with the Okhttp (a_2),
// Retrofit (b) and RxCache (c) configuration hooks; builds the OkHttpClient and Retrofit.
package com.jess.arms.a.b;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.http.RequestInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class f {
    private f() {
    }

    public interface a_2 {
        void a(Context context, OkHttpClient.Builder builder); // configOkhttp
    }

    public interface b {
        void a(Context context, Retrofit.Builder builder); // configRetrofit
    }

    public interface c {
        void a(Context context, io.rx_cache2.internal.a_2.a_3 builder); // configRxCache
    }

    static Retrofit retrofit(Application application, o config, Gson gson) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor(config.handler));
        if (config.okhttp != null) config.okhttp.a(application, client);
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl).client(client.build());
        if (config.retrofit != null) config.retrofit.a(application, builder);
        return builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * The hook runs and its builder comes back as it is, with no cache built from it, whereas
     * MVPArms' ClientModule builds an RxCache with a cache directory.
     */
    static io.rx_cache2.internal.a_2.a_3 rxCache(Application application, o config) {
        io.rx_cache2.internal.a_2.a_3 builder = new io.rx_cache2.internal.a_2.a_3();
        if (config.rxCache != null) config.rxCache.a(application, builder);
        return builder;
    }
}
