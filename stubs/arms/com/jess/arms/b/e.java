// Stand-in for MVPArms (not served): ConfigModule under its obfuscated name e. Classes named in the
// manifest's <meta-data android:value="ConfigModule"/> implement it; BaseApplication calls them.
package com.jess.arms.b;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.o;

import java.util.List;

public interface e {
    void a(Context context, o.a_2 builder); // applyOptions

    void a(Context context, List<com.jess.arms.base.delegate.c> lifecycles); // injectAppLifecycle

    void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles); // injectActivityLifecycle

    void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles); // injectFragmentLifecycle
}
