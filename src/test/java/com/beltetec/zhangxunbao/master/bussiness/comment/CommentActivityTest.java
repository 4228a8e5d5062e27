/*
 * Checks the technician's comment list and replying to a comment. A customer's paid order is
 * evaluated through the server, and the main screen's tile opens the comment list. An empty reply
 * is refused. A typed reply then shows on the list, is stored on the server where the customer's
 * side reads it, and takes the comment out of the unreplied filter.
 */
package com.beltetec.zhangxunbao.master.bussiness.comment;

import static com.beltetec.zhangxunbao.master.Technician.back;
import static com.beltetec.zhangxunbao.master.Technician.follow;
import static com.beltetec.zhangxunbao.master.Technician.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Setup;
import com.beltetec.zhangxunbao.master.Technician;
import com.beltetec.zhangxunbao.master.bussiness.main.MainActivity;
import com.beltetec.zhangxunbao.master.bussiness.reply.ReplyActivity;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The customers' comments on the technician's orders, and its reply to one. */
public class CommentActivityTest extends AppTestCase {

    @Test
    public void repliesToACustomersComment() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        JsonObject customer = Setup.customer("13800000002");
        String order = Technician.paidOrder(tech, customer, "120");
        Technician.evaluate(customer, order, "修得很好");
        MainActivity main = Technician.open(MainActivity.class);
        settle();
        main.findViewById(R.id.home_staff_manage).performClick();
        CommentActivity comments = follow(main, CommentActivity.class);
        settle();
        assertEquals("修得很好", text(comments, R.id.comment));
        assertEquals("4.6分", text(comments, R.id.score));

        comments.findViewById(R.id.click_reply).performClick();
        ReplyActivity reply = follow(comments, ReplyActivity.class);
        // Submitting before anything is typed is refused with a dialog.
        reply.findViewById(R.id.reply_submit_btn).performClick();
        assertEquals("✓|请输入回复内容|", Technician.dialog());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((EditText) reply.findViewById(R.id.reply_content_edit)).setText("谢谢您的好评");
        reply.findViewById(R.id.reply_submit_btn).performClick();
        settle();
        back(comments, reply);
        settle();
        assertEquals("谢谢您的好评", text(comments, R.id.reply_content_text));
        // The reply is read back from the customer's side, as hf_content in the order's comment
        // detail.
        assertEquals("谢谢您的好评", Technician.post(customer, "g=user&m=bespeak&a=app_comment_detailed", "order_id", order)
                .getAsJsonObject("array").get("hf_content").getAsString());

        // The unreplied filter now has no rows, because the only comment has been answered.
        comments.findViewById(R.id.comment_msg_unreply).performClick();
        settle();
        assertEquals(0, ((android.support.v7.widget.RecyclerView) comments.findViewById(R.id.comment_recycle_view)).getAdapter().getItemCount());
    }
}
