// The start's host: Robolectric plays the Android device. On a device ARouter finds its route tables by scanning
// the APK's dex files, which a JVM has not got, so the host hands ARouter the checked-in tables through ARouter's
// own public LogisticsCenter.addRouteGroupDynamic before the Application starts; then, with the backend
// replacement running, it starts the manifest's Application and launcher activity, follows the activities they start, and prints what the screen shows.
package com.beltetec.zhangxunbao.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import backend.Backend;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppHost {

    private static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app"};

    /** Gives ARouter every group of the route roots; call it before the Application is first asked for. */
    public static void installRoutes() throws Exception {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        for (String root : ROUTE_ROOTS) {
            ((IRouteRoot) Class.forName(root).getConstructor().newInstance()).loadInto(groups);
        }
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
        }
    }

    /** Starts the launcher activity, then each activity that the last one started; returns the last. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        while (intent != null) {
            Class type = Class.forName(intent.getComponent().getClassName());
            current = (Activity) Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = next(shadowOf(current).getNextStartedActivity(), app);
        }
        return current;
    }

    /** The next activity of this app that was asked to start: an explicit intent, from the activity or the app. */
    private static Intent next(Intent intent, Application app) {
        while (intent != null && intent.getComponent() == null) {
            System.out.println("started outside the app: " + intent);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    /** What the screen shows: one line per shown view, with its id and text. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        print(activity.getWindow().getDecorView(), 1, out);
        return out.toString();
    }

    private static void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (!id.isEmpty() || view instanceof TextView) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (!id.isEmpty()) {
                out.append(" #").append(id);
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Backend.start();
        installRoutes();
        System.out.println(screen(launch()));
    }
}
