/*
 * Starts the customer app with location allowed and one merchant registered. It checks that the
 * home tab shows the located city, the five service types and three ads, and that the first ad
 * opens a web view titled 活动1. It also checks that the nearby list shows the merchant with its
 * distance and opens its shop screen carrying the merchant's work_id.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import static com.beltetec.zhangxunbao.mvp.ui.Booking.follow;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.shows;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.showsSoon;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.ui.Booking;
import com.beltetec.zhangxunbao.mvp.ui.activity.ShitActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The home tab: the located city, ads, service types and the merchants near the device. */
public class HomeFragmentTest extends AppTestCase {

    @Test
    public void showsTheLocatedCityItsServicesAndTheMerchantsNearby() throws Exception {
        JsonObject merchant = Booking.worker("13900000001", "4", "好修企业");
        Shop.customer("13800000001");
        Booking.allowLocation();
        Activity main = start();
        settle();

        assertTrue(showsSoon(main, "上海"));
        for (String type : new String[]{"家电维修", "汽车服务", "延保服务", "家政保洁", "管道疏通"}) {
            assertTrue(type, showsSoon(main, type));
        }
        ViewGroup ads = main.findViewById(R.id.ll_advertisement);
        // Exactly three ad views are expected; clicking the first one has to open WebViewActivity.
        assertEquals(3, ads.getChildCount());
        ads.getChildAt(0).performClick();
        Activity ad = follow(main);
        assertTrue(ad instanceof WebViewActivity);
        assertEquals("活动1", ad.getIntent().getStringExtra("title"));

        Booking.nearby(main);
        assertTrue(showsSoon(main, "距离601米"));
        tap(main, "好修企业");
        Activity shop = follow(main);
        assertTrue(shop instanceof ShitActivity);
        // The shop screen is identified by its work_id extra, the same key the shop tests put in
        // the intent when they rebuild that screen.
        assertEquals(merchant.get("work_id").getAsString(), shop.getIntent().getStringExtra("work_id"));
    }
}
