/*
 * Walks the merchant's order detail screen through its status changes against the backend. The
 * first test books an order made out to the logged-in merchant and reaches it through row 0 of the
 * order manager list. It then accepts the order and pauses it with a typed reason, checking each
 * step both in the server's order_status and in the status text on screen. It ends by going back
 * and checking that the list row follows. The second test opens the detail screen straight from an
 * intent that carries another user's credentials.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderDetail;

import static com.beltetec.zhangxunbao.company.Merchant.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bussiness.orderManager.OrderManagerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An order's details, and accepting and pausing it there. */
public class OrderDetailActivityTest extends AppTestCase {

    @Test
    public void acceptsThenPausesTheOrderAndTheListFollows() throws Exception {
        JsonObject boss = login("13800000001");
        // user_company_id ties the booking to the merchant, so it shows in that merchant's list;
        // the order id comes from the answer's "array" object.
        String order = as(customer("13800000002"), "user/bespeak/app_bespeak_post", "jdcate_id", "11", "names", "张三",
                "mobile", "13800000002", "qu_address", "上海市黄浦区", "address", "人民大道2号", "best_time", "2030-01-02 10:00",
                "how_oos", "不制冷", "user_company_id", boss.get("id").getAsString()).getAsJsonObject("array").get("order_id").getAsString();
        Activity manager = open(OrderManagerActivity.class);
        settle();
        RecyclerView list = manager.findViewById(R.id.order_manager_recycler_view);
        row(list, 0).findViewById(R.id.check_order_detail).performClick();
        Activity detail = follow(manager, OrderDetailActivity.class);
        settle();
        assertEquals("等待接单", text(detail, R.id.order_detail_status));
        assertEquals("张三", text(detail, R.id.order_detail_contract));
        assertEquals("上海市黄浦区人民大道2号", text(detail, R.id.order_detail_address));
        // The pause button stays hidden until the order is accepted.
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_pause).getVisibility());

        detail.findViewById(R.id.dispatch_order_btn).performClick();
        // Accepting asks for confirmation first; the expected outcome is server status 1 and a
        // visible pause button.
        confirm();
        settle();
        assertEquals("1", order(order, "order_status"));
        assertEquals("等待派单", text(detail, R.id.order_detail_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_detail_pause).getVisibility());

        detail.findViewById(R.id.order_detail_pause).performClick();
        // At status 1 the pause button opens a reason dialog; the typed reason goes out when
        // ensure_btn is tapped, and the server moves the order to status 2.
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((TextView) reasons.findViewById(R.id.cancle_desc_edit)).setText("等配件到货");
        reasons.findViewById(R.id.ensure_btn).performClick();
        settle();
        assertEquals("2", order(order, "order_status"));
        assertEquals("暂停中", text(detail, R.id.order_detail_status));

        // The detail screen leaves "need refresh" true in its result; back() hands that to the
        // manager, which must then show the paused status in row 0.
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("need refresh", false));
        back(manager, detail);
        settle();
        assertEquals("暂停中", ((TextView) row(list, 0).findViewById(R.id.order_status_title)).getText().toString());
    }

    /** As the customer's message list opens it: with the customer's own credentials. */
    @Test
    public void showsTheOrderWithTheCredentialsItIsGiven() throws Exception {
        JsonObject boss = login("13800000001");
        JsonObject customer = customer("13800000002");
        String order = book(customer, "漏水");
        as(boss, "user/bespeak/app_order_rob", "user_type", "3", "order_id", order);
        // The customer's id and password go in as user_id_app and user_pass, not the logged-in
        // merchant's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("ORDER ID", order).putExtra("user_pass", customer.get("user_pass").getAsString())
                .putExtra("user_id_app", customer.get("id").getAsString());

        Activity detail = open(OrderDetailActivity.class, intent);
        settle();

        assertEquals("等待派单", text(detail, R.id.order_detail_status));
        assertEquals("漏水", text(detail, R.id.order_detail_desc));
    }
}
