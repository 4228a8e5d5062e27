/*
 * Tests a merchant's shop screen against the backend. First a merchant is created and given an
 * evaluation through direct API posts by a separate customer. Then a second customer finds the
 * merchant among nearby merchants, checks its name, address, service categories and evaluation,
 * and books a repair whose stored order fields are read back. The evaluation is posted before the
 * customer logs in and the app starts, so it already exists on the server when the evaluation tab
 * loads. A second test saves the shop screen's instance state and rebuilds it from that bundle to
 * check that the categories are shown again.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static com.beltetec.zhangxunbao.mvp.ui.Booking.follow;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.showsSoon;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.tap;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.ui.Booking;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A nearby merchant's shop page (its services, its evaluations) and booking there. */
public class ShitActivityTest extends AppTestCase {

    @Test
    public void aMerchantsShopShowsItsServicesAndEvaluationsAndTakesABooking() throws Exception {
        JsonObject merchant = Booking.worker("13900000001", "4", "好修企业");
        evaluatedByACustomer(merchant, "服务很好");
        Shop.customer("13800000001");
        Booking.allowLocation();
        Activity main = start();
        Booking.settle();
        Booking.nearby(main);
        tap(main, "好修企业");
        Activity shop = follow(main);
        Booking.settle();
        // The address is waited for with showsSoon first; the two exact text reads that follow
        // happen only after it has appeared.
        assertTrue(showsSoon(shop, "上海市黄浦区"));
        assertEquals("好修企业", text(shop, R.id.shangjianame_details));
        assertEquals("上海市黄浦区", text(shop, R.id.companydetailaddress));
        assertTrue("the service tab: the merchant's categories", showsSoon(shop, "家电维修"));
        tap(shop, "评价");
        Booking.settle();
        assertTrue(showsSoon(shop, "服务很好"));

        tap(shop, "服务");
        shop.findViewById(R.id.btn_goxiadan).performClick();
        ((AlertDialog) Booking.dialog("保修外")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Booking.settle();
        Activity form = follow(shop);
        Booking.settle();
        assertEquals("空调维修", text(form, R.id.toolbar_title));
        // Submitting before a fault, a door time and a location are chosen must raise the
        // incomplete-information toast; the steps below fill those three fields.
        form.findViewById(R.id.btn_submit_order).performClick();
        assertEquals("请将信息补充完整！", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.fl_service_description).performClick();
        Booking.settle();
        // The fault picker is found by its entry text, and the entry is tapped inside the dialog's
        // own window because it is not part of the form's view tree; it is then confirmed.
        Dialog faults = Booking.dialog("不制冷");
        tap(faults.getWindow().getDecorView(), "不制冷");
        faults.findViewById(R.id.btn_confirm).performClick();
        form.findViewById(R.id.fl_door_time).performClick();
        // The door-time picker is accepted with whatever value it starts on, by tapping 确定 in its
        // window.
        tap(Booking.dialog("确定").getWindow().getDecorView(), "确定");
        form.findViewById(R.id.fl_location).performClick();
        // The location field opens a map screen, and tapping the address listed there chooses it
        // for the order.
        Activity map = follow(form);
        Booking.settle();
        tap(map, "人民大道200号");
        Booking.settle();
        form.findViewById(R.id.btn_submit_order).performClick();
        Booking.settle();
        // The screen opened after a successful submit carries the new order's id in its intent;
        // the id is then used to read the stored order fields straight from the backend.
        String id = follow(form).getIntent().getStringExtra("order_id");
        // The order belongs to the merchant it was booked from; the type, guarantee and category
        // codes are compared as the strings the backend returns.
        assertEquals(Shop.id(merchant), Shop.order(id, "user_company_id"));
        assertEquals("2", Shop.order(id, "order_type"));
        assertEquals("2", Shop.order(id, "guarantee_type"));
        assertEquals("11", Shop.order(id, "jdcate_id"));
        assertEquals("不制冷", Shop.order(id, "how_oos"));
    }

    @Test
    public void theServiceTabKeepsItsCategoriesWhenTheScreenIsRestored() throws Exception {
        JsonObject merchant = Booking.worker("13900000001", "4", "好修企业");
        Shop.customer("13800000001");
        start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShitActivity.class)
                .putExtra("work_id", merchant.get("work_id").getAsString());
        // setup() takes the activity through create, start and resume, so the categories load as
        // they would on a normal launch.
        ActivityController<ShitActivity> shop = Robolectric.buildActivity(ShitActivity.class, open).setup();
        assertTrue(showsSoon(shop.get(), "空调维修"));
        Bundle saved = new Bundle();
        shop.saveInstanceState(saved);
        // The system ended the app in the background; coming back, the screen is rebuilt from its saved state.
        Activity restored = Robolectric.buildActivity(ShitActivity.class, open).setup(saved).get();
        assertTrue(showsSoon(restored, "空调维修"));
    }

    /** A technician of the merchant's staff does another customer's repair, which that customer evaluates. */
    private static void evaluatedByACustomer(JsonObject merchant, String content) throws Exception {
        // A separate mobile keeps the technician apart from the merchant and from both customers.
        String mobile = "13700000003";
        int token = Shop.post("api/hash/tokens", "mobile", mobile).get("sign").getAsInt();
        // The sms request is signed with the MD5 of the mobile followed by the server-issued
        // token, written as 32 lowercase hex digits; %032x puts back leading zeros that BigInteger
        // drops.
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((mobile + token).getBytes(StandardCharsets.UTF_8))));
        Shop.post("portal/sms/app_send", "mobile", mobile, "sign", sign, "flag", "add");
        // The technician is registered under the merchant's account, using its id and password and
        // the sms code read back from the backend, then logs in with user_type 3 to get its own
        // credentials.
        Shop.post("user/register/app_register_add", "user_id_app", Shop.id(merchant), "user_pass", Shop.pass(merchant),
                "mobile", mobile, "code", Backend.smsCode(mobile), "password", "abc123", "user_nicename", "李师傅");
        JsonObject staff = Shop.post("user/login/app_login", "mobile", mobile, "password", "abc123", "user_type", "3")
                .getAsJsonObject("array");
        // Another customer books, the technician takes the order and bills it with one line item,
        // and the backend marks it paid; only after these steps is the comment posted.
        JsonObject other = Shop.register("13600000001", "abc123");
        String order = Shop.book(other, "不制冷");
        Shop.take(staff, order);
        Shop.bill(staff, order, "更换电容|80");
        Backend.markPaid(order);
        Shop.post("user/bespeak/add_comment_app", "user_id_app", Shop.id(other), "user_pass", Shop.pass(other),
                "order_id", order, "content", content);
    }
}
