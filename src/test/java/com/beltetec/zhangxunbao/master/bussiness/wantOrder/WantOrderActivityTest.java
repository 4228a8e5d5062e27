/*
 * Checks the list of open nearby orders a technician can grab. The first test places two orders
 * east of the technician and opens the list from the main screen. It checks that the nearer order
 * comes first with its distance in kilometres, re-sorts by visit time, and narrows to 5km so one
 * row is left. It then grabs that order and checks it is stored as the technician's at status 1,
 * with the detail screen showing it accepted. The second has a rival grab an order after the list
 * has loaded, so the grab fails with a toast and no screen, and a refresh leaves one row.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Setup;
import com.beltetec.zhangxunbao.master.Ui;
import com.beltetec.zhangxunbao.master.bussiness.main.MainActivity;
import com.beltetec.zhangxunbao.master.bussiness.orderDetail.OrderDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The technician sees the open orders near it, filters and sorts them, and grabs one. */
public class WantOrderActivityTest extends AppTestCase {

    @Test
    public void filtersTheNearbyOrdersAndGrabsOne() throws Exception {
        JsonObject customer = Setup.customer("13900000002");
        JsonObject tech = Setup.technician("13900000001");
        Setup.order(customer, Setup.LNG + 0.1, Setup.LAT, "2030-01-01 08:00");       // 9.51 km away, visit first
        String near = Setup.order(customer, Setup.LNG + 0.02, Setup.LAT, "2030-01-02 08:00");   // 1.90 km away
        Ui.signIn(tech);
        MainActivity main = Ui.open(MainActivity.class, null);
        main.findViewById(R.id.home_want_order).performClick();
        settle();
        WantOrderActivity screen = Ui.follow(main, WantOrderActivity.class);

        assertEquals(2, Ui.rows(screen, R.id.want_order_recycler_view));
        // The default order is by distance, so the 1.90 km order is row 0, with its unit shown as
        // 公里.
        assertEquals("1.90", Ui.text(Ui.row(screen, R.id.want_order_recycler_view, 0), R.id.want_order_distance));
        assertEquals("公里", Ui.text(Ui.row(screen, R.id.want_order_recycler_view, 0), R.id.disType));
        screen.findViewById(R.id.select_order_ll).performClick();
        Ui.row(screen, R.id.order_dis_list, 1).performClick();    // 按上门时间排序
        settle();
        assertEquals("按上门时间排序", Ui.text(screen, R.id.select_order_btn));
        // Sorted by visit time, the farther order moves to row 0, since its visit date is the
        // earlier one.
        assertEquals("2030-01-01 08:00", Ui.text(Ui.row(screen, R.id.want_order_recycler_view, 0), R.id.want_order_create_time));
        screen.findViewById(R.id.select_dis_ll).performClick();
        Ui.row(screen, R.id.order_dis_list, 0).performClick();    // 5km
        settle();
        assertEquals("5km", Ui.text(screen, R.id.select_dis_btn));
        // The 5km filter drops the 9.51 km order, so the one row left, which is grabbed next, is
        // near.
        assertEquals(1, Ui.rows(screen, R.id.want_order_recycler_view));

        Ui.row(screen, R.id.want_order_recycler_view, 0).findViewById(R.id.btn_want_order).performClick();
        Ui.confirm();
        // Backend.order reads the stored order as JSON directly, independent of the app.
        JsonObject order = JsonParser.parseString(Backend.order(near)).getAsJsonObject();
        assertEquals(tech.get("id").getAsString(), order.get("user_master_id").getAsString());
        assertEquals("1", order.get("order_status").getAsString());
        OrderDetailActivity detail = Ui.follow(screen, OrderDetailActivity.class);
        assertEquals("受理中", Ui.text(detail, R.id.order_detail_status));
    }

    @Test
    public void refreshShowsThatAnotherTookTheOrderAndItCannotBeGrabbed() throws Exception {
        JsonObject customer = Setup.customer("13900000002");
        JsonObject tech = Setup.technician("13900000001");
        JsonObject rival = Setup.technician("13900000003");
        String order = Setup.order(customer, Setup.LNG, Setup.LAT, "2030-01-01 08:00");
        Setup.order(customer, Setup.LNG + 0.02, Setup.LAT, "2030-01-02 08:00");
        Ui.signIn(tech);
        // Opened directly with the technician's position as extras, instead of through the main
        // screen.
        WantOrderActivity screen = Ui.open(WantOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), WantOrderActivity.class)
                .putExtra("longitude", Setup.LNG).putExtra("latitude", Setup.LAT));
        assertEquals(2, Ui.rows(screen, R.id.want_order_recycler_view));

        // The rival grabs the order that sits at the technician's own position, which is row 0 of
        // the already loaded list. The screen therefore still offers it.
        Setup.post("g=user&m=bespeak&a=app_order_rob", "user_id_app", rival.get("id").getAsString(),
                "user_pass", rival.get("user_pass").getAsString(), "order_id", order);
        Ui.row(screen, R.id.want_order_recycler_view, 0).findViewById(R.id.btn_want_order).performClick();
        Ui.confirm();
        assertEquals("手慢了，订单已被抢", ShadowToast.getTextOfLatestToast());
        // A failed grab starts no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) screen.findViewById(R.id.easylayout)).p();
        // After settle, the list must show the one remaining order, with the empty view hidden.
        settle();
        assertEquals(1, Ui.rows(screen, R.id.want_order_recycler_view));
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
    }
}
