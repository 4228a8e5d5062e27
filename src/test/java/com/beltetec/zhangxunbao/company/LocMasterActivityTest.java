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
import com.beltetec.zhangxunbao.mvp.ui.Booking;
import com.beltetec.zhangxunbao.mvp.ui.activity.OrderDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** /maintainer/loc_master: from a taken order's details, the map of where the service is done. */
public class LocMasterActivityTest extends AppTestCase {

    @Test
    public void aTakenOrdersDetailsShowItsPlaceOnTheMap() throws Exception {
        JsonObject tech = Booking.worker("13700000002", "3", "");
        JsonObject me = Shop.customer("13800000001");
        String id = Shop.post("user/bespeak/app_bespeak_post", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me),
                "jdcate_id", "11", "names", "李四", "mobile", "13800000001", "address", "人民大道200号", "qu_address", "上海市黄浦区",
                "ipcode_j", "121.475", "ipcode_w", "31.232", "order_type", "1").getAsJsonObject("array").get("order_id").getAsString();
        Shop.post("user/bespeak/app_order_rob", "user_id_app", Shop.id(tech), "user_pass", Shop.pass(tech), "user_type", "3", "order_id", id);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("order_id", id);
        Activity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        assertTrue(Booking.showsSoon(details, "受理中"));
        details.findViewById(R.id.see_staff_location).performClick();
        Activity map = Booking.follow(details);
        assertTrue(map instanceof LocMasterActivity);
        LatLng centre = ((TextureMapView) map.findViewById(R.id.map_view)).getMap().getMapStatus().target;
        assertEquals(31.232, centre.latitude, 1e-9);
        assertEquals(121.475, centre.longitude, 1e-9);
    }
}
