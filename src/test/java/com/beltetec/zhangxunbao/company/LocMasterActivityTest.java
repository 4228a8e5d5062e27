/*
 * Follows a taken order from the customer's details screen to the technician location map twice.
 * The first time, before the technician's app has reported a position, the map screen must show a
 * dialog saying there is none. The second time, the device location is set through system
 * properties and the technician opens his main screen, and the map must centre on exactly that
 * point.
 */
package com.beltetec.zhangxunbao.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.master.Technician;
import com.beltetec.zhangxunbao.master.bussiness.main.MainActivity;
import com.beltetec.zhangxunbao.mvp.ui.Booking;
import com.beltetec.zhangxunbao.mvp.ui.activity.OrderDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** /maintainer/loc_master: from a taken order's details, the map of where its technician is, as his app traces it. */
public class LocMasterActivityTest extends AppTestCase {

    /** The device stands back at the location stand-in's own place. */
    @After
    public void standBack() {
        // Clearing both properties after each test stops the coordinates set below from leaking
        // into later tests in the same JVM.
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    @Test
    public void aTakenOrdersMapShowsWhereItsTechnicianIs() throws Exception {
        JsonObject tech = Technician.login("13700000002");
        JsonObject me = Shop.customer("13800000001");
        // The booking goes through Shop.post with a Shanghai address and coordinates (longitude
        // 121.475, latitude 31.232) instead of Shop.book's defaults.
        String id = Shop.post("user/bespeak/app_bespeak_post", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me),
                "jdcate_id", "11", "names", "李四", "mobile", "13800000001", "address", "人民大道200号", "qu_address", "上海市黄浦区",
                "ipcode_j", "121.475", "ipcode_w", "31.232", "order_type", "1").getAsJsonObject("array").get("order_id").getAsString();
        // The technician takes the order, which moves it into the accepted state that the details
        // screen is checked for next.
        Shop.post("user/bespeak/app_order_rob", "user_id_app", Shop.id(tech), "user_pass", Shop.pass(tech), "user_type", "3", "order_id", id);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("order_id", id);
        Activity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        assertTrue(Booking.showsSoon(details, "受理中"));
        openMap(details);
        assertTrue(Merchant.dialog(), Merchant.dialog().contains("暂无师傅位置"));

        // The technician, at another place, opens his app: his open order starts its trace.
        System.setProperty("baidu.location.lat", "31.301");
        System.setProperty("baidu.location.lng", "121.502");
        Technician.open(MainActivity.class);
        settle();
        LatLng centre = ((TextureMapView) openMap(details).findViewById(R.id.map_view)).getMap().getMapStatus().target;
        // A tolerance of 1e-9 requires the exact reported fix, not a nearby one.
        assertEquals(31.301, centre.latitude, 1e-9);
        assertEquals(121.502, centre.longitude, 1e-9);
    }

    /**
     * Taps the location button on the details screen and opens the activity it started, failing
     * unless that is the map screen. The test calls it twice, and each call builds a new map
     * activity.
     */
    private static Activity openMap(Activity details) throws Exception {
        details.findViewById(R.id.see_staff_location).performClick();
        Activity map = Booking.follow(details);
        assertTrue(map instanceof LocMasterActivity);
        return map;
    }
}
