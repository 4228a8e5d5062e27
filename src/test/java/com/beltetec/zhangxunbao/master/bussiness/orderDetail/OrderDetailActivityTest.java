/*
 * Drives the order detail screen for an order created for one technician. The screen accepts the
 * order, pauses it with a chosen reason plus typed text, and calls the customer. It also rejects a
 * not-yet-accepted order, which needs one of the server's listed reasons. Each action is checked
 * both on the screen and in the order's stored fields.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Setup;
import com.beltetec.zhangxunbao.master.Ui;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An order's details and what the technician does with it: accept, pause, call the owner, reject. */
public class OrderDetailActivityTest extends AppTestCase {

    /**
     * Opens the detail screen with the order id under the extra key ORDER ID.
     */
    private static OrderDetailActivity open(String orderId) throws InterruptedException {
        return Ui.open(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("ORDER ID", orderId));
    }

    @Test
    public void acceptsPausesWithAReasonAndCallsTheOwner() throws Exception {
        JsonObject customer = Setup.customer("13900000002");
        JsonObject tech = Setup.technician("13900000001");
        String order = Setup.orderFor(customer, tech);
        Ui.signIn(tech);
        OrderDetailActivity detail = open(order);
        assertEquals("等待接单", Ui.text(detail, R.id.order_detail_status));
        assertEquals("王先生", Ui.text(detail, R.id.order_detail_contract));
        assertEquals("广西南宁市青秀区民族大道1号", Ui.text(detail, R.id.order_detail_address));

        // Accepting asks for confirmation first. Afterwards confirm_status is 2 and the screen's
        // result asks the caller to refresh.
        detail.findViewById(R.id.dispatch_order_btn).performClick();
        Ui.confirm();
        assertEquals("2", Setup.field(order, "confirm_status"));
        assertEquals("受理中", Ui.text(detail, R.id.order_detail_status));
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("need refresh", false));

        detail.findViewById(R.id.order_detail_pause).performClick();
        // Reason 1 is picked and 明天再来 is typed. The stored reason is the picked text followed by
        // the typed one: 缺少零配件 + 明天再来.
        Ui.giveReasons("明天再来", 1);
        assertEquals("2", Setup.field(order, "order_status"));
        assertEquals("缺少零配件明天再来", Setup.field(order, "order_cancel_reason"));
        assertEquals("暂停中", Ui.text(detail, R.id.order_detail_status));

        // Calling the owner is confirmed first, then starts a call to the customer's number.
        detail.findViewById(R.id.order_detail_contract_owner).performClick();
        Ui.confirm();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
    }

    @Test
    public void rejectsOnlyWithAReasonFromTheServersList() throws Exception {
        JsonObject customer = Setup.customer("13900000002");
        JsonObject tech = Setup.technician("13900000001");
        String order = Setup.orderFor(customer, tech);
        Ui.signIn(tech);
        OrderDetailActivity detail = open(order);

        // On an order not yet accepted, the same pause button leads to a rejection, which is
        // confirmed before the reasons are asked for.
        detail.findViewById(R.id.order_detail_pause).performClick();
        Ui.confirm();
        // With nothing picked and nothing typed, the choice is refused by a toast; the order keeps
        // status 0 and the screen stays open.
        Ui.giveReasons("");
        assertEquals("请选择一项描述或填写其他描述", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Setup.field(order, "order_status"));
        assertFalse(detail.isFinishing());

        // Picking reason 3 alone is enough: the status becomes 8, the reason is 其他原因, and the
        // screen closes with RESULT_OK.
        Ui.giveReasons("", 3);
        assertEquals("8", Setup.field(order, "order_status"));
        assertEquals("其他原因", Setup.field(order, "order_cancel_reason"));
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
