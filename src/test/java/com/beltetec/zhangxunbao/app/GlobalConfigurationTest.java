/*
 * Drives a push notification tap from start to end. A customer is registered and stored as the
 * logged-in user and books one repair through the backend, then the app is started. The push
 * agent's click handler then gets an order-type message, and the test follows the intent it
 * started, expecting the order message list with that single booking.
 */
package com.beltetec.zhangxunbao.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.ui.activity.MessageListActivity;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Tapping a push notification while the app runs opens the list of that kind of message. */
public class GlobalConfigurationTest extends AppTestCase {

    @Test
    public void notificationClickOpensItsMessageList() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        Shop.book(me, "不制冷");
        start();
        settle();
        UMessage push = new UMessage();
        push.text = "订单已提交";
        // The type_name extra is the only field beyond the text that is set, and "order" is
        // expected to open the list titled 订单消息.
        push.extra.put("type_name", "order");
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler()
                .launchApp(RuntimeEnvironment.getApplication(), push);
        Activity list = Shop.follow();
        settle();
        assertEquals(MessageListActivity.class, list.getClass());
        assertEquals("订单消息", list.getTitle().toString());
        RecyclerView rows = Shop.find(list, RecyclerView.class);
        // Exactly one row is expected because this customer made only one booking.
        assertEquals(1, rows.getAdapter().getItemCount());
        // The first row's fault text must be the one passed to Shop.book above.
        assertEquals("不制冷", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_fault_description))
                .getText().toString());
    }
}
