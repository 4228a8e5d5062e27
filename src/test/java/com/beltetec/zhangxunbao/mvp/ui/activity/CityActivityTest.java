/*
 * Walks the city picker end to end in the app. A worker and a customer are seeded, location is
 * allowed and the main screen opens with its home list. Tapping the shown city 上海 opens
 * CityActivity, and typing filters its list. Picking 北京 then closes the picker and changes three
 * things together: the home tab's label, its list and the stored city preference.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static com.beltetec.zhangxunbao.mvp.ui.Booking.follow;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.shows;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.showsSoon;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.ui.Booking;
import com.beltetec.zhangxunbao.utils.PrefsUtils;

import org.junit.Test;

/** Choosing a city from the home tab: the served cities, a search, and the home tab following the choice. */
public class CityActivityTest extends AppTestCase {

    @Test
    public void aCityChosenFromTheListBecomesTheHomeTabsCity() throws Exception {
        Booking.worker("13900000001", "4", "好修企业");
        Shop.customer("13800000001");
        Booking.allowLocation();
        Activity main = start();
        settle();
        RecyclerView home = Booking.nearby(main);
        // Before the switch the home adapter holds two rows: per the message, the ads and types
        // block and the seeded merchant near the device.
        assertEquals("the ads and types, and the merchant", 2, home.getAdapter().getItemCount());
        tap(main, "上海");
        Activity cities = follow(main);
        settle();
        assertTrue(cities instanceof CityActivity);
        for (String city : new String[]{"北京", "广州", "南宁"}) {
            assertTrue(city, showsSoon(cities, city));
        }

        ((EditText) cities.findViewById(R.id.city_search_edit)).setText("广");
        // idle() runs the pending work so the list reflects the typed 广, which keeps 广州 and drops
        // 北京.
        idle();
        assertTrue(shows(cities, "广州"));
        assertFalse(shows(cities, "北京"));
        ((EditText) cities.findViewById(R.id.city_search_edit)).setText("");
        idle();

        tap(cities, "北京");
        settle();
        assertTrue(cities.isFinishing());
        assertTrue(shows(main, "北京"));
        // The same adapter object is kept from before, so its count dropping from two to one shows
        // the home list was reloaded for 北京 without the merchant.
        assertEquals("the merchants near the device are not in Beijing", 1, home.getAdapter().getItemCount());
        // The choice also persists under the preference key city.
        assertEquals("北京", PrefsUtils.getInstance(main).getString("city"));
    }
}
