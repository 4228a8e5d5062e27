/*
 * Follows one customer comment from the merchant's comment list through a reply and back. An empty
 * reply keeps the reply screen open. A filled reply closes it; the row then shows the reply, hides
 * its reply button and moves from the unreplied tab to the replied tab. The detail screen shows
 * the reply, and the last check reads it back from the backend as qyhf_content, so the screen and
 * the stored data agree.
 */
package com.beltetec.zhangxunbao.company.bussiness.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.Merchant;
import com.beltetec.zhangxunbao.company.bussiness.MerchantState;
import com.beltetec.zhangxunbao.company.bussiness.orderComment.OrderCommentActivity;
import com.beltetec.zhangxunbao.company.bussiness.reply.ReplyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The merchant reads its customers' comments and replies to one. */
public class CommentActivityTest extends AppTestCase {

    @Test
    public void repliesToACommentAndTheReplyShows() throws Exception {
        JsonObject merchant = MerchantState.login("13900000010");
        String order = MerchantState.evaluatedOrder(merchant, "师傅很专业");
        CommentActivity comments = Merchant.open(CommentActivity.class);
        settle();
        RecyclerView rows = comments.findViewById(R.id.comment_recycle_view);
        assertEquals("师傅很专业|", Merchant.texts(rows.getChildAt(0).findViewById(R.id.comment)));

        rows.getChildAt(0).findViewById(R.id.click_reply).performClick();
        ReplyActivity reply = Merchant.follow(comments, ReplyActivity.class);
        // Submitting while the field is empty leaves the reply screen open.
        reply.findViewById(R.id.reply_submit_btn).performClick();
        settle();
        assertFalse(reply.isFinishing());
        ((EditText) reply.findViewById(R.id.reply_content_edit)).setText("感谢您的好评");
        reply.findViewById(R.id.reply_submit_btn).performClick();
        settle();
        assertTrue(reply.isFinishing());
        // On return the list must show the reply in the same row without being reopened.
        Merchant.back(comments, reply);
        settle();
        View row = rows.getChildAt(0);
        assertEquals("感谢您的好评|", Merchant.texts(row.findViewById(R.id.company_reply_content_text)));
        assertEquals(View.GONE, row.findViewById(R.id.click_reply).getVisibility());

        // Only the replied tab lists it now.
        comments.findViewById(R.id.comment_msg_unreply).performClick();
        settle();
        assertEquals(0, rows.getChildCount());
        comments.findViewById(R.id.comment_msg_reply).performClick();
        settle();
        assertEquals(1, rows.getChildCount());

        rows.getChildAt(0).performClick();
        OrderCommentActivity detail = Merchant.follow(comments, OrderCommentActivity.class);
        settle();
        assertEquals("感谢您的好评", Merchant.text(detail, R.id.company_order_comment_hf));
        assertEquals("感谢您的好评", Merchant.as(merchant, "user/bespeak/app_comment_detailed", "order_id", order,
                "user_company_id", merchant.get("id").getAsString()).getAsJsonObject("array").get("qyhf_content").getAsString());
    }
}
