package com.beltetec.zhangxunbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import backend.Backend;

import com.beltetec.zhangxunbao.host.AppHost;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Base of the app's tests: a fresh backend replacement and ARouter's route tables before the Application starts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestCase {

    @Before
    public void boot() throws Exception {
        Backend.start();
        Backend.reset();
        AppHost.installRoutes();
        // ARouter keeps the Application it was first initialised with in statics, which outlive a test here (one
        // sandbox runs them all): this test's Application initialises it again, so navigation starts from it.
        for (String router : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            java.lang.reflect.Field hasInit = Class.forName(router).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        // ButterKnife ignores clicks until the main looper runs the re-enabling task its last click posted; a test
        // that ended before that (its looper is then cleared) would leave every later click ignored.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // PrefsUtils keeps the first Application's preferences (and their cached values) in a static: this test's
        // Application gets its own, as a new process would.
        java.lang.reflect.Field prefs = com.beltetec.zhangxunbao.utils.PrefsUtils.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // The AndroidEventBus stand-in's default bus outlives a test too: the AppManagers and screens of earlier tests
        // would still receive (and answer) this test's events.
        java.lang.reflect.Field bus = org.simple.eventbus.EventBus.class.getDeclaredField("subscribers");
        bus.setAccessible(true);
        ((java.util.Map<?, ?>) bus.get(org.simple.eventbus.EventBus.getDefault())).clear();
        // The technician's TraceManager keeps whether its trace runs and its screen receiver is registered in a
        // static: this test's Application starts a new one, as a new process would.
        java.lang.reflect.Field trace = com.beltetec.zhangxunbao.master.trace.TraceManager.class.getDeclaredField("instance");
        trace.setAccessible(true);
        trace.set(null, null);
        // The Baidu trace stand-in's service keeps the traced points in a static, keyed by user ids that start again
        // at 1001 after Backend.reset(): this test's service holds none yet.
        java.lang.reflect.Field points = com.baidu.trace.LBSTraceClient.class.getDeclaredField("POINTS");
        points.setAccessible(true);
        ((java.util.Map<?, ?>) points.get(null)).clear();
    }

    /** Runs what the main looper has queued, as the device would between two taps. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's network calls (on other threads) answer, then runs what they posted back. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    protected static Activity start() throws Exception {
        return AppHost.launch();
    }
}
