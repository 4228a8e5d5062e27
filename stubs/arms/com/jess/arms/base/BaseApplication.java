// Stand-in for MVPArms (not served): BaseApplication. Reads the ConfigModules named in the manifest
// (<meta-data android:name="FQN" android:value="ConfigModule"/>), runs their AppLifecycles, applies
// their options to the GlobalConfigModule, builds the AppComponent and registers the activity and
// fragment lifecycle callbacks they add.
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.o;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application implements b {
    private final List<com.jess.arms.b.e> modules = new ArrayList<>();
    private final List<com.jess.arms.base.delegate.c> lifecycles = new ArrayList<>();
    private com.jess.arms.a.a.a_2 appComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            ApplicationInfo info = base.getPackageManager()
                    .getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    if ("ConfigModule".equals(info.metaData.get(key))) {
                        modules.add((com.jess.arms.b.e) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to read ConfigModule", e);
        }
        for (com.jess.arms.b.e module : modules) module.a(base, lifecycles);
        for (com.jess.arms.base.delegate.c lifecycle : lifecycles) lifecycle.a(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        o.a_2 builder = new o.a_2();
        List<ActivityLifecycleCallbacks> activityCallbacks = new ArrayList<>();
        final List<FragmentManager.FragmentLifecycleCallbacks> fragmentCallbacks = new ArrayList<>();
        for (com.jess.arms.b.e module : modules) {
            module.a(this, builder);
            module.b(this, activityCallbacks);
            module.c(this, fragmentCallbacks);
        }
        appComponent = builder.build(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof FragmentActivity) {
                    FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                    for (FragmentManager.FragmentLifecycleCallbacks callback : fragmentCallbacks) {
                        fm.registerFragmentLifecycleCallbacks(callback, true);
                    }
                }
            }

            @Override public void onActivityStarted(Activity activity) {
            }

            @Override public void onActivityResumed(Activity activity) {
            }

            @Override public void onActivityPaused(Activity activity) {
            }

            @Override public void onActivityStopped(Activity activity) {
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override public void onActivityDestroyed(Activity activity) {
            }
        });
        for (ActivityLifecycleCallbacks callback : activityCallbacks) registerActivityLifecycleCallbacks(callback);
        for (com.jess.arms.base.delegate.c lifecycle : lifecycles) lifecycle.a(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // onTerminate here only forwards to the AppLifecycles and leaves every activity callback
        // registered, while the library's AppDelegate also unregisters the activity callbacks it
        // registered in onCreate.
        for (com.jess.arms.base.delegate.c lifecycle : lifecycles) lifecycle.b(this);
    }

    @Override
    public com.jess.arms.a.a.a_2 a() {
        return appComponent;
    }
}
