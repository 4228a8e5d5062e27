// Stand-in for MVPArms (not served): GlobalConfigModule under its obfuscated name o, filled by the
// ConfigModules through the builder o.a_2, whose build(Application) makes the AppComponent.
package com.jess.arms.a.b;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class o {
    String baseUrl;
    RequestInterceptor.Level logLevel = RequestInterceptor.Level.NONE;
    com.jess.arms.http.b handler;
    ResponseErrorListener errorListener;
    com.jess.arms.a.b.a_2.a_3 gson;
    f.a_2 okhttp;
    f.b retrofit;
    f.c rxCache;
    com.jess.arms.widget.imageloader.BaseImageLoaderStrategy<com.jess.arms.widget.imageloader.glide.GlideImageConfig> imageLoader;

    private o() {
    }

    public static final class a_2 {
        private final o config = new o();

        /**
         * The level is only stored: retrofit() in f builds RequestInterceptor from the handler
         * alone, unlike MVPArms, where printHttpLogLevel chooses what RequestInterceptor logs.
         */
        public a_2 a(RequestInterceptor.Level level) { // printHttpLogLevel
            config.logLevel = level;
            return this;
        }

        public a_2 a(String baseUrl) { // baseurl
            config.baseUrl = baseUrl;
            return this;
        }

        public a_2 a(com.jess.arms.http.b handler) { // globalHttpHandler
            config.handler = handler;
            return this;
        }

        public a_2 a(ResponseErrorListener listener) { // responseErrorListener
            config.errorListener = listener;
            return this;
        }

        public a_2 a(com.jess.arms.a.b.a_2.a_3 gsonConfiguration) {
            config.gson = gsonConfiguration;
            return this;
        }

        public a_2 a(f.a_2 okhttpConfiguration) {
            config.okhttp = okhttpConfiguration;
            return this;
        }

        public a_2 a(f.b retrofitConfiguration) {
            config.retrofit = retrofitConfiguration;
            return this;
        }

        public a_2 a(f.c rxCacheConfiguration) {
            config.rxCache = rxCacheConfiguration;
            return this;
        }

        public a_2 a(com.jess.arms.widget.imageloader.BaseImageLoaderStrategy<com.jess.arms.widget.imageloader.glide.GlideImageConfig> strategy) { // imageLoaderStrategy
            config.imageLoader = strategy;
            return this;
        }

        public AppComponent build(Application application) {
            return new ArmsComponent(application, config);
        }
    }
}
