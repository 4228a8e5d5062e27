/*
 * Tests the WeChat payment path with a fake WeChat: installWeixin makes a com.tencent.mm package
 * appear installed, answer() hands a PayResp with a chosen errCode to the app's entry activity and
 * builds it, and Backend.markPaid sets what the server reports when asked. The tests cover a
 * cancel followed by a confirmed payment from the order list, a success the server never confirms,
 * and a paid warranty order. Settling after the clicks lets requests and started activities finish
 * before the assertions.
 */
package com.beltetec.zhangxunbao.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.ui.activity.OrderDetailsActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.PayOrderActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.YanBaoFuKuanActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.YanBaoJieShaoActivity;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat's answer to a payment comes back to WXPayEntryActivity, which asks the server whether the order is paid. */
public class WXPayEntryActivityTest extends AppTestCase {

    @Test
    public void weixinPaymentCancelledThenPaid() throws Exception {
        String id = billedOrder();
        Activity main = start();
        main.findViewById(R.id.rBtn_order).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.rv_order_list);
        // In the order list the billed order's left button opens the pay screen, which
        // Shop.follow() returns.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_left).performClick();
        Activity pay = Shop.follow();
        settle();
        // fl_weixin_pay picks WeChat; btn_pay_ordor then asks the server for a payment, which
        // should record 微信支付 as the method.
        pay.findViewById(R.id.fl_weixin_pay).performClick();
        idle();
        pay.findViewById(R.id.btn_pay_ordor).performClick();
        settle();
        assertEquals("微信支付", Shop.order(id, "pay_name"));

        // -2 is WeChat's user-cancelled code: a toast shows, the entry activity closes, and the
        // pay screen stays open, so the same button can be pressed again.
        Activity entry = answer(pay, -2);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertFalse(pay.findViewById(R.id.fl_voucher).isEnabled());

        pay.findViewById(R.id.btn_pay_ordor).performClick();
        settle();
        // The order is marked paid before the 0 (success) answer, so the entry's server check
        // finds it paid: order details open at 待评价, and both the entry and the pay screen close.
        Backend.markPaid(id);
        entry = answer(pay, 0);
        Activity details = Shop.follow();
        settle();
        assertEquals(OrderDetailsActivity.class, details.getClass());
        assertEquals("待评价", ((android.widget.TextView) details.findViewById(R.id.tv_order_detail_status)).getText().toString());
        assertTrue(entry.isFinishing());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPaymentTheServerDoesNotConfirmIsAskedAboutThreeTimesMoreThenGivenUp() throws Exception {
        String id = billedOrder();
        start();
        // Built straight from an order_id intent instead of through the order list.
        Activity pay = Robolectric.buildActivity(PayOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PayOrderActivity.class).putExtra("order_id", id)).setup().get();
        settle();
        pay.findViewById(R.id.fl_weixin_pay).performClick();
        pay.findViewById(R.id.btn_pay_ordor).performClick();
        settle();

        // WeChat reports success but the order is never marked paid, so the entry stays open and
        // keeps asking; each pass moves the main looper two seconds, and after the third the test
        // expects the 支付结果查询失败 toast and the entry closed.
        Activity entry = answer(pay, 0);
        assertFalse(entry.isFinishing());
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle();
        }
        assertEquals("支付结果查询失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aWarrantyPaidByWeixinOpensItsIntroduction() throws Exception {
        JsonObject me = Shop.customer("13800000006");
        // A warranty order booked straight through the API; its id is read from array.order_id in
        // the reply.
        String id = Shop.post("user/insurance/insurance_order_bespeak", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me),
                "cat_id", "83", "brand_id", "1", "price", "3000", "sn", "SN1", "name", "王五", "mobile", "13800000006", "norm_id", "2",
                "user_type", "2").getAsJsonObject("array").get("order_id").getAsString();
        installWeixin();
        start();
        // Left on by an earlier 立即付款 from the order list.
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("is_automatic_jump", true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), YanBaoFuKuanActivity.class).putExtra("order_id", id).putExtra("is_insurance", 1);
        Activity pay = Robolectric.buildActivity(YanBaoFuKuanActivity.class, open).setup().get();
        settle();
        pay.findViewById(R.id.fl_weixin_pay).performClick();
        pay.findViewById(R.id.btn_pay_ordor).performClick();
        settle();
        // Paid before the answer, so after success the next started intent should be
        // YanBaoJieShaoActivity, carrying the same order_id.
        Backend.markPaid(id);
        answer(pay, 0);
        Intent next = Shop.started();
        assertEquals(YanBaoJieShaoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("order_id"));
    }

    /** A repair of the customer's, billed by the technician, to be paid with WeChat installed. */
    private static String billedOrder() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        JsonObject tech = Shop.technician("13900000001");
        String id = Shop.book(me, "不制冷");
        Shop.take(tech, id);
        Shop.bill(tech, id, "更换电容|80");
        installWeixin();
        return id;
    }

    private static void installWeixin() {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        weixin.signatures = new Signature[]{new Signature("0badc0de")};
        // Adds a package named com.tencent.mm with one signature to Robolectric's package manager,
        // so the app finds WeChat installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
    }

    /** WeChat, done with the payment, answers the app's WXPayEntryActivity. */
    private static Activity answer(Activity from, int errCode) throws Exception {
        // The PayResp with the given errCode goes into a bundle that MMessageActV2.send addresses
        // to the app's own wxapi.WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.targetClassName = from.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(from, args);
        Intent intent = Shop.started();
        // Started intents for other classes are skipped until one naming WXPayEntryActivity turns
        // up.
        while (intent != null && !intent.getComponent().getClassName().endsWith("WXPayEntryActivity")) {
            intent = Shop.started();
        }
        // The WeChat SDK's intent handling accepts a response only when this token extra is
        // present.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // Robolectric records started activities without launching them, so the entry is built
        // from the intent here and settled before it is returned.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        settle();
        return entry;
    }
}
