/*
 * Robolectric tests of browsing a service category from the main screen: its list of items, an
 * item's details page, and the order form opened from that page with the item passed as a
 * serializable extra. Booking.allowLocation runs before start in both tests. The second test saves
 * a city that differs from the located one, so the items screen asks whether to switch. Declining
 * leads to a district picker, whose choice is stored in PrefsUtils before the items load.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static com.beltetec.zhangxunbao.mvp.ui.Booking.follow;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.shows;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.showsSoon;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceThing;
import com.beltetec.zhangxunbao.mvp.ui.Booking;
import com.beltetec.zhangxunbao.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A service category's items, an item's details, and booking it. */
public class ServiceThingsActivityTest extends AppTestCase {

    @Test
    public void aCategorysItemLeadsToItsDetailsAndTheOrderForm() throws Exception {
        Shop.customer("13800000001");
        Booking.allowLocation();
        Activity main = start();
        settle();
        tap(main, "家电维修");
        Activity things = follow(main);
        settle();
        assertTrue(things instanceof ServiceThingsActivity);
        // Each of the three items is waited for in turn, because the list fills after the screen
        // opens.
        for (String item : new String[]{"空调维修", "洗衣机维修", "冰箱维修"}) {
            assertTrue(item, showsSoon(things, item));
        }

        tap(things, "空调维修");
        Activity details = follow(things);
        settle();
        assertTrue(details instanceof ThingDetailsActivity);
        assertTrue(shows(details, "请上传故障照片"));
        tap(details, "立即预约");
        Activity form = follow(details);
        assertTrue(form instanceof ServiceApplianceActivity);
        // The form receives the item as a ServiceThing under service_thing, and is_visible_brand
        // is true.
        assertEquals("空调维修", ((ServiceThing) form.getIntent().getSerializableExtra("service_thing")).cat_name);
        assertTrue(form.getIntent().getBooleanExtra("is_visible_brand", false));
    }

    @Test
    public void aChosenCityOtherThanTheLocatedOneIsServedByDistrict() throws Exception {
        Shop.customer("13800000001");
        Booking.allowLocation();
        // Saving 北京 as the city before start makes it differ from the located city, and that
        // difference raises the switch question.
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("city", "北京");
        Activity main = start();
        settle();
        tap(main, "家电维修");
        Activity things = follow(main);
        settle();
        AlertDialog ask = (AlertDialog) Booking.dialog("您所选的城市跟您当前定位的地址不一样，是否切换到当前定位的地址再下单？");
        // Declining keeps 北京. The district picker then opens and is found by its confirm view
        // tv_add.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        View ok = Booking.dialog(R.id.tv_add).findViewById(R.id.tv_add);
        // Confirming without scrolling takes the picker's first district, stores it under
        // getdistrict, and the items then load for it.
        ok.performClick();
        settle();
        assertEquals("the first of Beijing's districts", "东城区", PrefsUtils.getInstance(things).getString("getdistrict"));
        assertTrue(showsSoon(things, "空调维修"));
        ok.performClick(); // a second tap on 确定, as a double tap lands before the picker has closed
        settle();
        // After the second confirm the list still holds exactly three items, so a repeated confirm
        // must not add the items again.
        assertEquals("each item once", 3, ((RecyclerView) things.findViewById(R.id.rv_service_thing)).getAdapter().getItemCount());
    }
}
