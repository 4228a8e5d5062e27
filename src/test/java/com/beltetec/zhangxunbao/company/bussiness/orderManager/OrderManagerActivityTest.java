/*
 * Drives the merchant's order list, where one button on each card accepts, pauses or resumes an
 * order depending on its status, and the tabs filter the list by status. A customer books orders
 * through the backend for the logged-in merchant. Each tap is checked against the server's
 * order_status and against the card's status and button texts. The second test shows that the
 * pause dialog refuses to send without a reason.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderManager;

import static com.beltetec.zhangxunbao.company.Merchant.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bussiness.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The merchant's orders by status, with the card's quick actions. */
public class OrderManagerActivityTest extends AppTestCase {

    /** A customer's booking made out to the merchant (status 0 for it); answers the order id. */
    static String bookedWith(JsonObject boss, JsonObject customer, String fault) throws Exception {
        return as(customer, "user/bespeak/app_bespeak_post", "jdcate_id", "11", "names", "张三", "mobile", "13800000002",
                "address", "人民大道2号", "best_time", "2030-01-02 10:00", "how_oos", fault,
                "user_company_id", boss.get("id").getAsString()).getAsJsonObject("array").get("order_id").getAsString();
    }

    @Test
    public void acceptsPausesAndResumesFromTheCardsAndFiltersByStatus() throws Exception {
        JsonObject boss = login("13800000001");
        JsonObject customer = customer("13800000002");
        String cancelled = bookedWith(boss, customer, "漏水");
        // The customer cancels this order before the list opens, so the merchant has one live and
        // one cancelled order.
        as(customer, "user/bespeak/app_order_flase", "order_id", cancelled);
        String order = bookedWith(boss, customer, "不制冷");
        Activity main = open(MainActivity.class);
        settle();
        main.findViewById(R.id.home_order_manage).performClick();
        Activity manager = follow(main, OrderManagerActivity.class);
        settle();
        RecyclerView list = manager.findViewById(R.id.order_manager_recycler_view);
        // At first the list holds only the live order; the cancelled one shows under tab 4, and
        // tab 0 lists both.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("未确认|确认接单", card(list));

        // order_pause does three jobs by status: at 0 it accepts after a confirmation (to 1), at 1
        // it opens the reason dialog (to 2), and at 2 it resumes after a confirmation (back to 1).
        row(list, 0).findViewById(R.id.order_pause).performClick();
        confirm();
        settle();
        assertEquals("1", order(order, "order_status"));
        assertEquals("等待派单|暂停订单", card(list));

        row(list, 0).findViewById(R.id.order_pause).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((EditText) reasons.findViewById(R.id.cancle_desc_edit)).setText("等配件到货");
        reasons.findViewById(R.id.ensure_btn).performClick();
        settle();
        assertEquals("2", order(order, "order_status"));
        assertEquals("暂停中|取消暂停", card(list));

        row(list, 0).findViewById(R.id.order_pause).performClick();
        confirm();
        settle();
        assertEquals("1", order(order, "order_status"));

        TabLayout tabs = manager.findViewById(R.id.order_manager_tab_layout);
        tabs.getTabAt(4).select();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("已取消", ((TextView) row(list, 0).findViewById(R.id.order_status_title)).getText().toString());
        tabs.getTabAt(0).select();
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void pausingWithoutAReasonSendsNothing() throws Exception {
        JsonObject boss = login("13800000001");
        String order = bookedWith(boss, customer("13800000002"), "不制冷");
        // The order is accepted over the API first, so the card starts at status 1 and its button
        // opens the reason dialog.
        as(boss, "user/bespeak/app_confirm_order_taking", "user_type", "4", "order_id", order);
        Activity manager = open(OrderManagerActivity.class);
        settle();

        row(manager.findViewById(R.id.order_manager_recycler_view), 0).findViewById(R.id.order_pause).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Neither a listed reason nor typed text is given before ensure_btn.
        reasons.findViewById(R.id.ensure_btn).performClick();
        settle();

        // The toast asks for a reason, the dialog stays up and the server status stays at 1, so
        // nothing was sent.
        assertEquals("请选择一项描述或填写其他描述", ShadowToast.getTextOfLatestToast());
        assertEquals(true, reasons.isShowing());
        assertEquals("1", order(order, "order_status"));
    }

    /** The first card's status and its action button. */
    private static String card(RecyclerView list) {
        // Only row 0 is read, so callers keep the order under test first in the list; an
        // unaccepted order reads "未确认|确认接单".
        View row = row(list, 0);
        return ((TextView) row.findViewById(R.id.order_status_title)).getText() + "|"
                + ((TextView) row.findViewById(R.id.order_pause)).getText();
    }
}
