// Stand-in for MVPArms (not served): the AppComponent the framework builds once per Application
// (DaggerAppComponent in the library), holding the app-wide singletons.
package com.jess.arms.a.b;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import retrofit2.Retrofit;

final class ArmsComponent implements AppComponent {
    private final Application application;
    private final o config;
    private final Gson gson;
    private final RxErrorHandler errorHandler;
    private final ImageLoader imageLoader;
    private final com.jess.arms.b.c appManager;
    private final Map<String, Object> extras = new HashMap<>();
    private final io.rx_cache2.internal.a_2.a_3 rxCache;
    /**
     * Each service is created once from a single Retrofit, built on the first request, and then
     * kept in a plain map that never evicts, so it stays the same for the component's lifetime;
     * MVPArms keeps these services in its own cache instead.
     */
    private final com.jess.arms.b.f repositoryManager = new com.jess.arms.b.f() {
        private final Map<Class<?>, Object> services = new HashMap<>();
        private Retrofit retrofit;

        @Override
        public synchronized <T> T a(Class<T> service) {
            if (retrofit == null) retrofit = f.retrofit(application, config, gson);
            Object s = services.get(service);
            if (s == null) services.put(service, s = retrofit.create(service));
            return service.cast(s);
        }
    };

    ArmsComponent(Application application, o config) {
        this.application = application;
        this.config = config;
        this.gson = com.jess.arms.a.b.a_2.gson(application, config.gson);
        this.errorHandler = new RxErrorHandler(application, config.errorListener);
        this.appManager = new com.jess.arms.b.c(application);
        this.imageLoader = new ImageLoader(config.imageLoader);
        this.rxCache = f.rxCache(application, config);
    }

    @Override public Application a() { return application; }

    @Override public com.jess.arms.b.f b() { return repositoryManager; }

    @Override public RxErrorHandler c() { return errorHandler; }

    @Override public ImageLoader e() { return imageLoader; }

    @Override public Gson f() { return gson; }

    @Override public com.jess.arms.b.c h() { return appManager; }

    @Override public Map<String, Object> i() { return extras; }
}
