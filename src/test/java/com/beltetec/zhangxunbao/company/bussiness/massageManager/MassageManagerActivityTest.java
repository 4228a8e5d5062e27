/*
 * Walks the message centre through its three kinds of message. openCentre stores the merchant's
 * unread counts as the main screen does, then opens the centre; unread reads one count straight
 * from the backend. One test reads an order message and checks the order detail it starts and the
 * lowered count, both on the server and on the centre after returning. The other test opens a
 * comment message and the platform's audit notice, and sees both of those counts reach zero.
 */
package com.beltetec.zhangxunbao.company.bussiness.massageManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.UnReadCount;
import com.beltetec.zhangxunbao.company.Merchant;
import com.beltetec.zhangxunbao.company.bussiness.MerchantState;
import com.beltetec.zhangxunbao.company.bussiness.orderComment.OrderCommentActivity;
import com.beltetec.zhangxunbao.company.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.UserSpManager;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The message centre, by type; reading a message marks it read and opens what it is about. */
public class MassageManagerActivityTest extends AppTestCase {

    /** The unread counts as the main screen stores them before opening the centre. */
    private static MassageManagerActivity openCentre(JsonObject merchant) throws Exception {
        JsonObject count = Merchant.as(merchant, "user/Api/app_get_message_count", "user_type", "4").getAsJsonObject("array");
        UserSpManager.getInstance().saveUnReadCount(JsonUtil.getInstance().fromJson(count.toString(), UnReadCount.class));
        return Merchant.open(MassageManagerActivity.class);
    }

    /**
     * Asks the backend afresh on each call, so the count reflects messages read on the screens;
     * type is a key of the count object such as order, comment or system.
     */
    private static String unread(JsonObject merchant, String type) throws Exception {
        return Merchant.as(merchant, "user/Api/app_get_message_count", "user_type", "4").getAsJsonObject("array").get(type).getAsString();
    }

    @Test
    public void readingAnOrderMessageOpensTheOrderAndLowersTheCount() throws Exception {
        JsonObject merchant = MerchantState.login("13900000010");
        // The paid order leaves three unread order messages before anything is read.
        String order = MerchantState.paidOrder(merchant, "120");
        MassageManagerActivity centre = openCentre(merchant);
        assertEquals("3", Merchant.text(centre, R.id.order_message_count));

        centre.findViewById(R.id.order_message_ll).performClick();
        OrderMessageActivity list = Merchant.follow(centre, OrderMessageActivity.class);
        settle();
        RecyclerView rows = list.findViewById(R.id.order_message_recycle_view);
        assertEquals("订单" + Merchant.order(order, "order_sn") + "已支付|", Merchant.texts(rows.getChildAt(0).findViewById(R.id.message_order_title)));
        // Clicking the row starts the order detail with the order id under "ORDER ID" and marks
        // the message read, taking the order count from 3 to 2.
        rows.getChildAt(0).performClick();
        settle();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order, detail.getStringExtra("ORDER ID"));
        assertEquals("2", unread(merchant, "order"));

        Merchant.back(centre, list);
        settle();
        // After returning, the centre shows 2 rather than the 3 stored when it opened, so it takes
        // up the lowered count on the way back.
        assertEquals("2", Merchant.text(centre, R.id.order_message_count));
    }

    @Test
    public void commentAndSystemMessagesOpenTheirScreens() throws Exception {
        JsonObject merchant = MerchantState.login("13900000010");
        MerchantState.evaluatedOrder(merchant, "师傅很专业");
        MassageManagerActivity centre = openCentre(merchant);

        centre.findViewById(R.id.comment_message_ll).performClick();
        CommentMessageActivity comments = Merchant.follow(centre, CommentMessageActivity.class);
        settle();
        ((RecyclerView) comments.findViewById(R.id.comment_message_recycle_view)).getChildAt(0).performClick();
        settle();
        OrderCommentActivity comment = Merchant.follow(comments, OrderCommentActivity.class);
        settle();
        assertEquals("师傅很专业", Merchant.text(comment, R.id.comment_content));
        // Reading the one comment message clears the comment count.
        assertEquals("0", unread(merchant, "comment"));

        // The platform's audit notice has no link: it opens as text.
        centre.findViewById(R.id.system_message_ll).performClick();
        SystemMessageActivity system = Merchant.follow(centre, SystemMessageActivity.class);
        settle();
        ((RecyclerView) system.findViewById(R.id.system_message_recycle_view)).getChildAt(0).performClick();
        settle();
        SystemMsgInfoActivity notice = Merchant.follow(system, SystemMsgInfoActivity.class);
        assertEquals("审核通过", Merchant.text(notice, R.id.msg_title_tv));
        assertEquals("0", unread(merchant, "system"));
    }
}
