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
