/*
 * Robolectric tests of the message centre, run against state that the Shop helpers build on the
 * backend: accounts, a booked and taken order, and an evaluation with the technician's reply. The
 * first test clicks through from the main screen's profile tab to the centre, then into the order
 * messages and on to an order's details. The second builds the message list straight from an
 * Intent. Each test checks the rows, the unread counts and the screen a tap opens. After a message
 * is tapped, the unread count is read both from the centre's row and from the message-count API,
 * so the screen and the server must agree.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The message centre: unread counts per kind, a kind's list, and a tap that opens the message and marks it read. */
public class MessageListActivityTest extends AppTestCase {

    @Test
    public void orderMessageOpensItsOrderAndIsMarkedRead() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        JsonObject tech = Shop.technician("13900000001");
        // Booking and then taking the order gives the two unread order messages asserted below.
        String id = Shop.book(me, "不制冷");
        Shop.take(tech, id);
        Activity main = start();
        settle();
        main.findViewById(R.id.rBtn_profile).performClick();
        idle();
        main.findViewById(R.id.ibtn_message).performClick();
        Activity centre = Shop.follow();
        // The order row is found by position: the first child of the first child of the content
        // view. A change to the centre's layout nesting or row order breaks this lookup before any
        // assertion runs.
        TextView orderRow = (TextView) ((ViewGroup) ((ViewGroup) centre.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("订单消息（2条未读）", orderRow.getText().toString());

        orderRow.performClick();
        Activity messages = Shop.follow();
        settle();
        RecyclerView list = Shop.find(messages, RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first row's read marker is checked as visible before the tap. After the tap the
        // unread count falls from 2 to 1, so one tap marks one message.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("空调维修", ((TextView) row.findViewById(R.id.tv_appliance_type)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_is_read).getVisibility());
        row.performClick();
        settle();
        Activity details = Shop.follow();
        assertEquals(OrderDetailsActivity.class, details.getClass());
        assertEquals(id, details.getIntent().getStringExtra("order_id"));
        // This is the centre's row view held from before the tap. Its text must change from 2 to 1
        // unread without being looked up again.
        assertEquals("订单消息（1条未读）", orderRow.getText().toString());
        // The server's count is read directly with the customer's id and password, so the read
        // mark must have reached the backend and not only the list's local state.
        JsonObject unread = Shop.post("user/Api/apppro_get_message_count", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me));
        assertEquals(1, unread.getAsJsonObject("array").get("order").getAsInt());
    }

    @Test
    public void replyToMyEvaluationIsACommentMessageOpeningTheEvaluation() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        JsonObject tech = Shop.technician("13900000001");
        String id = Shop.paid(me, tech, "不制冷");
        // The customer's evaluation returns a comment_id in its array object. The technician's
        // reply on the next call is keyed by that id, and it is the reply that appears as the one
        // comment message.
        String comment = Shop.post("user/bespeak/add_comment_app", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me),
                "order_id", id, "user_master_id", Shop.id(tech), "user_company_id", "0", "content", "不错")
                .getAsJsonObject("array").get("comment_id").getAsString();
        Shop.post("user/bespeak/app_comment_hf", "user_id_app", Shop.id(tech), "user_pass", Shop.pass(tech), "user_type", "3",
                "comment_id", comment, "hf_content", "感谢好评");
        // The list is built from an Intent whose message_type is comment, skipping the centre, so
        // this test covers the list loading a single kind by itself.
        Activity messages = Robolectric.buildActivity(MessageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("message_type", "comment")).setup().get();
        settle();
        RecyclerView list = Shop.find(messages, RecyclerView.class);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("感谢好评", ((TextView) row.findViewById(R.id.tv_message_content)).getText().toString());
        // The nickname cell holds two lines, the replier's name and a bracketed role, joined by a
        // newline.
        assertEquals("用户0001\n（服务人员）", ((TextView) row.findViewById(R.id.tv_nick_name)).getText().toString());
        row.performClick();
        settle();
        Activity evaluation = Shop.follow();
        assertEquals(EvaluationDetailsActivity.class, evaluation.getClass());
        settle();
        // The evaluation screen reached from a message shows its button to the order's details.
        assertEquals(View.VISIBLE, evaluation.findViewById(R.id.btn_to_order_detail).getVisibility());
    }
}
