/*
 * Checks two paths from a merchant's detail page, each opened straight with Robolectric from an
 * Intent carrying work_id and is_visible_button. With a seeded worker, the category button opens
 * the browser, whose left menu lists four modules with 家电维修 in the title and its items shown.
 * Tapping an item raises a warranty question, and its positive button leads to
 * SupportBrandActivity. With no worker seeded and work_id "0", tapping book leaves the page open.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static com.beltetec.zhangxunbao.mvp.ui.Booking.follow;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.shows;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.ui.Booking;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The category browser opened from a merchant's page: the modules of the asset category.json, then a brand. */
public class DesignatedMerchantActivityTest extends AppTestCase {

    @Test
    public void aMerchantsCategoriesLeadToTheSupportedBrands() throws Exception {
        // Booking.worker returns the worker's JSON, whose work_id string is what the detail page
        // is opened with.
        JsonObject merchant = Booking.worker("13900000001", "4", "好修企业");
        Shop.customer("13800000001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MaintainerDetailsActivity.class)
                .putExtra("work_id", merchant.get("work_id").getAsString()).putExtra("is_visible_button", true);
        Activity page = Robolectric.buildActivity(MaintainerDetailsActivity.class, open).setup().get();
        Booking.settle();
        page.findViewById(R.id.btn_jump_getdaxiaolei).performClick();
        Activity browser = follow(page);
        for (String module : new String[]{"家电维修", "汽车服务", "家政保洁", "管道疏通"}) {
            assertTrue(module, shows(browser.findViewById(R.id.lv_menu), module));
        }
        // The title shows the first module of the menu, so that module is the one selected on
        // opening.
        assertEquals("家电维修", Booking.text(browser, R.id.tv_titile));
        assertTrue(shows(browser, "洗衣机维修"));

        browser.findViewById(R.id.item_album).performClick();
        // The cast holds only if the dialog the item click raised is a support AlertDialog.
        AlertDialog warranty = (AlertDialog) Booking.dialog();
        assertTrue(shows(warranty.getWindow().getDecorView(), "是否在保修期内"));
        // Only the positive answer is exercised; after settling, follow from the browser yields
        // the brand list.
        warranty.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Booking.settle();
        Activity brands = follow(browser);
        assertTrue(brands instanceof SupportBrandActivity);
        assertTrue(shows(brands, "0号"));
    }

    @Test
    public void anUnknownMerchantsPageStaysOpenWhenBookIsTapped() throws Exception {
        Shop.customer("13800000001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MaintainerDetailsActivity.class)
                .putExtra("work_id", "0").putExtra("is_visible_button", true);
        Activity page = Robolectric.buildActivity(MaintainerDetailsActivity.class, open).setup().get();
        Booking.settle();
        page.findViewById(R.id.btn_reservation_now).performClick();
        Booking.settle();
        // isFinishing() staying false shows the book click did not close the page when the
        // merchant id matches no worker.
        assertFalse(page.isFinishing());
    }
}
