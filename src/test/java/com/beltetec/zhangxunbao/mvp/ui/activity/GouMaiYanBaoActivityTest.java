/*
 * Buys an extended warranty from the home tab, then checks a refusal for each gap in the form. The
 * first test taps the warranty category and the air-conditioner item, fills the form through
 * Warranty.fill, and submits to reach YanBaoFuKuanActivity. That screen's order_id extra is then
 * checked against the stored order. The second test builds GouMaiYanBaoActivity straight from a
 * ServiceThing, walks the toasts one by one, and ends with no insurance order stored.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static com.beltetec.zhangxunbao.mvp.ui.activity.Warranty.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceThing;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying an extended warranty. */
public class GouMaiYanBaoActivityTest extends AppTestCase {

    @Test
    public void buysAWarrantyFromTheHomeWarrantyCategory() throws Exception {
        Shop.customer("13800000006");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = start();
        settle();
        Warranty.tapRow(main.findViewById(R.id.vp_service_type), "延保服务");
        Activity things = Shop.follow();
        settle();
        Warranty.tapRow(things.getWindow().getDecorView(), "空调延保");
        Activity buy = Shop.follow();
        settle();
        assertEquals("空调延保服务", text(buy, R.id.yanbao_title));

        // With true, the stored order below carries one photo; with false, as in the second test,
        // submit asks for the review material.
        Warranty.fill(buy, true);
        // The total 270.00 is the same amount the payment screen shows.
        assertEquals("总计￥：270.00", text(buy, R.id.price_sumyanbao));
        assertEquals("广西壮族自治区 南宁市 青秀区", text(buy, R.id.xuanzeyanbaodizhi));
        buy.findViewById(R.id.submit_yanbao).performClick();
        settle();

        Activity pay = Shop.follow();
        settle();
        assertTrue(pay instanceof YanBaoFuKuanActivity);
        assertEquals("270.00", text(pay, R.id.tv_pay_cost));
        // The payment screen gets the new order's id as an extra, which ties the UI to the stored
        // order.
        String id = pay.getIntent().getStringExtra("order_id");
        assertEquals("3", Shop.order(id, "order_status"));
        assertEquals("格力", Shop.order(id, "brand_name"));
        assertEquals("2年", Shop.order(id, "insurance_year"));
        // Backend.order returns the raw order JSON, which is parsed here to count its photos.
        assertEquals(1, JsonParser.parseString(Backend.order(id)).getAsJsonObject().getAsJsonArray("photo_list").size());
    }

    @Test
    public void refusesAnIncompleteForm() throws Exception {
        JsonObject me = Shop.customer("13800000006");
        // Only cat_id and cat_name are set on the ServiceThing passed in the Intent.
        ServiceThing thing = new ServiceThing();
        thing.cat_id = "83";
        thing.cat_name = "空调延保";
        Activity buy = Robolectric.buildActivity(GouMaiYanBaoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GouMaiYanBaoActivity.class).putExtra("service_thing", thing)).setup().get();
        settle();
        buy.findViewById(R.id.submit_yanbao).performClick();
        // With nothing filled in, the model number is the first check to fail.
        assertEquals("请输入型号", ShadowToast.getTextOfLatestToast());
        // The end-date picker refuses to open until a purchase date is set.
        buy.findViewById(R.id.layout_daoqishijian).performClick();
        assertEquals("请先选择购买时间", ShadowToast.getTextOfLatestToast());

        Warranty.fill(buy, false);
        buy.findViewById(R.id.submit_yanbao).performClick();
        // After fill without the picture, the material upload is the check that fails.
        assertEquals("请上传相关审核资料", ShadowToast.getTextOfLatestToast());
        ((CheckBox) buy.findViewById(R.id.agreeyanbaoxieyi)).setChecked(false);
        buy.findViewById(R.id.submit_yanbao).performClick();
        assertEquals("请同意保险须知，保险条款！", ShadowToast.getTextOfLatestToast());
        // Another price brings other plans: the one picked for the old price is no longer chosen.
        EditText price = buy.findViewById(R.id.yanbaojine);
        price.setText("4000");
        settle();
        buy.findViewById(R.id.submit_yanbao).performClick();
        // The plan message now shows although the agreement is still unchecked, so the plan is
        // checked before the agreement.
        assertEquals("请选择延保套餐", ShadowToast.getTextOfLatestToast());
        // A malformed decimal is not kept: the field ends up empty.
        price.setText("1.2.3");
        assertEquals("", price.getText().toString());
        settle();
        // None of the refused submits created an insurance order for this customer.
        assertEquals(0, Shop.post("user/insurance/insurance_order_list", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me))
                .getAsJsonArray("array").size());
    }
}
