/*
 * Builds a paid order through backend calls, has the customer post an evaluation and the
 * technician post a reply, and only then opens the main screen. From the orders tab, the first
 * row's left button opens EvaluationDetailsActivity. That screen must show the text, the nickname,
 * three star rows and the engineer's reply, with the enterprise reply and the order-detail button
 * hidden.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.google.gson.JsonObject;

import org.junit.Test;

/** An order's evaluation, with the technician's reply, from the orders tab. */
public class EvaluationDetailsActivityTest extends AppTestCase {

    @Test
    public void showsMyEvaluationAndTheReply() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        JsonObject tech = Shop.technician("13900000001");
        String id = Shop.paid(me, tech, "不制冷");
        // The reply call needs the comment id, which comes back under array.comment_id.
        String comment = Shop.post("user/bespeak/add_comment_app", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me),
                "order_id", id, "user_master_id", Shop.id(tech), "user_company_id", "0", "content", "修得很快", "fwtd", "4.0")
                .getAsJsonObject("array").get("comment_id").getAsString();
        // The reply is posted with the technician's own id and password, and the assertions below
        // expect it in the engineer reply view, not the enterprise one.
        Shop.post("user/bespeak/app_comment_hf", "user_id_app", Shop.id(tech), "user_pass", Shop.pass(tech), "user_type", "3",
                "comment_id", comment, "hf_content", "感谢好评");
        // Both posts happen before start(), so the orders list loads with the evaluation and reply
        // already stored.
        Activity main = start();
        main.findViewById(R.id.rBtn_order).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.rv_order_list);
        // Position 0 is the only order here, the paid one; its holder exists only after settle()
        // has let the list load and lay out.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_left).performClick();
        Activity shown = Shop.follow();
        settle();
        assertEquals(EvaluationDetailsActivity.class, shown.getClass());
        assertEquals("修得很快", OrderDetailsActivityTest.text(shown, R.id.tv_evaluation_content));
        assertEquals("用户0001", OrderDetailsActivityTest.text(shown, R.id.tv_nick_name));
        assertEquals(3, ((LinearLayout) shown.findViewById(R.id.ll_evaluation_star)).getChildCount());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_engineer_reply).getVisibility());
        // endsWith is used because the view holds other text before the reply content.
        assertTrue(OrderDetailsActivityTest.text(shown, R.id.tv_engineer_reply).endsWith("感谢好评"));
        assertEquals(View.GONE, shown.findViewById(R.id.tv_enterprise_reply).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.btn_to_order_detail).getVisibility());
    }
}
