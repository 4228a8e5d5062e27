/*
 * Checks the route-planning screen opened from an order's detail, for an order placed 0.02 degrees
 * of longitude east of the technician. The activity is built by hand so a drive tap can come
 * before it is visible, which must report a network problem. Then navigation is checked: it needs
 * a travel mode first, and walking is refused. A driving route shows its step list and hands over
 * to the navigation screen, which joins the shared activity stack while the route screen finishes.
 */
package com.beltetec.zhangxunbao.master.bussiness.routePlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.NavigationActivity;
import com.beltetec.zhangxunbao.master.Setup;
import com.beltetec.zhangxunbao.master.Ui;
import com.beltetec.zhangxunbao.master.bussiness.orderDetail.OrderDetailActivity;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The route from the technician to the order's address, and turn-by-turn navigation for driving. */
public class RoutePlanActivityTest extends AppTestCase {

    @Test
    public void plansAndNavigatesOnlyADrivingRoute() throws Exception {
        // Set before any screen opens so they all see mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JsonObject tech = Setup.technician("13900000001");
        String order = Setup.order(Setup.customer("13900000002"), Setup.LNG + 0.02, Setup.LAT, "2030-01-01 08:00");
        Setup.act(tech, "app_order_rob", order);
        Ui.signIn(tech);
        OrderDetailActivity detail = Ui.open(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("ORDER ID", order));
        detail.findViewById(R.id.order_detail_navigation).performClick();
        // a travel mode tapped before the first fix (the screen is up, the fix not yet run) asks for the network
        ActivityController<RoutePlanActivity> opening = Robolectric.buildActivity(RoutePlanActivity.class,
                shadowOf(detail).getNextStartedActivity()).create().start().resume();
        RoutePlanActivity route = opening.get();
        route.findViewById(R.id.drive).performClick();
        assertEquals("请检查网络", Ui.hud());
        // Only after visible and settle does the location work run. Ui.pause follows each HUD
        // check before the next action.
        opening.visible();
        settle();
        Ui.pause();

        // These controls are found by their label text rather than by id.
        Ui.withText(route, "navigation").performClick();
        assertEquals("请选择一项出行方式", Ui.hud());
        Ui.pause();
        route.findViewById(R.id.walk).performClick();
        settle();
        Ui.withText(route, "navigation").performClick();
        assertEquals("暂时只支持驾驶导航", Ui.hud());
        Ui.pause();

        route.findViewById(R.id.drive).performClick();
        settle();
        Ui.withText(route, "route details").performClick();
        assertEquals(View.VISIBLE, route.findViewById(R.id.route_detail_ll).getVisibility());
        // The first step row of the driving route says it reaches the destination by car.
        ViewGroup step = (ViewGroup) Ui.row(route, R.id.route_detail_list, 0);
        assertEquals("驾车到达终点", ((TextView) step.findViewById(R.id.route_detail_text)).getText().toString());

        Ui.withText(route, "navigation").performClick();
        // Three seconds of main-looper time let a delayed step run, so the route screen is
        // finishing and the navigation screen has been started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        settle();
        assertTrue(route.isFinishing());
        NavigationActivity guide = Ui.follow(route, NavigationActivity.class);
        assertTrue(RoutePlanActivity.activityStack.contains(guide));
    }
}
