/*
 * Builds a finished order through the server: it is created, grabbed, given a fault item, marked
 * paid and reviewed by the customer with three scores. The test then checks the technician's order
 * list and the review screen reached from that order's row. The reviewer's name, the text, one row
 * per score and the hidden detail button are each checked.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderComment;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Setup;
import com.beltetec.zhangxunbao.master.Ui;
import com.beltetec.zhangxunbao.master.bussiness.orderManager.OrderManagerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The customer's review of a finished order, as the technician reads it. */
public class OrderCommentActivityTest extends AppTestCase {

    @Test
    public void aFinishedOrdersRowShowsTheCustomersReview() throws Exception {
        JsonObject customer = Setup.customer("13900000002");
        JsonObject tech = Setup.technician("13900000001");
        String order = Setup.order(customer, Setup.LNG, Setup.LAT, "2030-01-01 08:00");
        Setup.act(tech, "app_order_rob", order);
        // Adds the fault item string 空调维修|50 with an empty partner and a service detail.
        Setup.act(tech, "add_guzhang_app", order, "fix_item", "空调维修|50", "partner", "", "service_detail", "ok");
        Backend.markPaid(order);
        // The three score fields fwtd, fwzl and fwsd become the three rows of the score list
        // checked below.
        Setup.post("g=user&m=bespeak&a=add_comment_app", "user_id_app", customer.get("id").getAsString(),
                "user_pass", customer.get("user_pass").getAsString(), "order_id", order, "content", "师傅很专业",
                "fwtd", "5", "fwzl", "4", "fwsd", "5");
        Ui.signIn(tech);
        OrderManagerActivity orders = Ui.open(OrderManagerActivity.class, null);
        ((TabLayout) orders.findViewById(R.id.order_manager_tab_layout)).getTabAt(3).select();
        settle();
        View row = Ui.row(orders, R.id.order_manager_recycler_view, 0);
        assertEquals("已完成", Ui.text(row, R.id.order_status_title));

        // On a finished row, the button with id order_pause opens the review screen.
        row.findViewById(R.id.order_pause).performClick();
        OrderCommentActivity review = Ui.follow(orders, OrderCommentActivity.class);
        assertEquals("用户0002", Ui.text(review, R.id.comment_user_name));
        assertEquals("师傅很专业", Ui.text(review, R.id.comment_content));
        LinearLayout scores = review.findViewById(R.id.score_list_ll);
        assertEquals(3, scores.getChildCount());
        assertEquals("服务态度", Ui.text(scores.getChildAt(0), R.id.item_name));
        // The order-detail button is hidden on this review screen.
        assertEquals(View.GONE, review.findViewById(R.id.order_detail_btn).getVisibility());
    }
}
