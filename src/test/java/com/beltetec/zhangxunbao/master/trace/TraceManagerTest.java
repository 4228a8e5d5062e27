/*
 * Checks the location trace that runs alongside open orders on the main screen. The technician
 * grabs one order, so the main screen shows one open order and the trace flags in the "track_conf"
 * preferences are set. A screen-state receiver is registered with the application, which holds a
 * wake lock while the screen is off and releases it once the user is present. Logging out removes
 * the trace flag and unregisters the receiver.
 */
package com.beltetec.zhangxunbao.master.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Setup;
import com.beltetec.zhangxunbao.master.Technician;
import com.beltetec.zhangxunbao.master.bussiness.main.MainActivity;
import com.beltetec.zhangxunbao.master.receiver.ScreenStateReceiver;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPowerManager;

/** The location trace runs while the technician has open orders, keeps the CPU awake with the screen off, and stops at logout. */
public class TraceManagerTest extends AppTestCase {

    /**
     * Scans every receiver registered with the application and returns true as soon as one is a
     * ScreenStateReceiver.
     */
    private static boolean screenReceiverRegistered(Application app) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof ScreenStateReceiver) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tracesWhileAnOrderIsOpenUntilLogout() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        // Grabbing the booked order gives the technician the one open order that starts the trace.
        Setup.act(tech, "app_order_rob", Setup.order(Setup.customer("13800000002"), Setup.LNG, Setup.LAT, "2030-01-01 10:00"),
                "user_type", "2");
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences conf = app.getSharedPreferences("track_conf", Context.MODE_PRIVATE);
        MainActivity main = Technician.open(MainActivity.class);
        settle();
        assertEquals("1", Technician.text(main, R.id.order_message_count));
        assertTrue(conf.getBoolean("is_trace_started", false));
        assertTrue(conf.getBoolean("is_gather_started", false));
        assertTrue(screenReceiverRegistered(app));

        // The broadcasts go through the application, and idle() runs the receiver before the wake
        // lock is read.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        main.findViewById(R.id.backtouser).performClick();
        idle();
        // Logout removes the key entirely rather than setting it false, so contains() is the
        // check.
        assertFalse(conf.contains("is_trace_started"));
        assertFalse(screenReceiverRegistered(app));
    }
}
