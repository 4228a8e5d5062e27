/*
 * Seeds two paid orders for one customer, then opens the points screen from the profile tab. The
 * list must have one row per order, newest first. Each row shows the order number, a +50 points
 * figure and a timestamp.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Points history: what each paid order earned, from the profile tab. */
public class JifenDetailActivityTest extends AppTestCase {

    @Test
    public void listsThePointsEachPaidOrderEarned() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        JsonObject tech = Shop.technician("13900000001");
        Shop.paid(me, tech, "不制冷");
        // The second paid order is kept because it is expected as row 0.
        String last = Shop.paid(me, tech, "漏水");
        Activity main = start();
        main.findViewById(R.id.rBtn_profile).performClick();
        idle();
        main.findViewById(R.id.fl_jifen).performClick();
        Activity points = Shop.follow();
        settle();
        // Shop.find looks up the screen's RecyclerView by its type.
        RecyclerView list = Shop.find(points, RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_number);
        // Row 0 holds the later order, so the list is newest first.
        assertEquals("订单编号：" + Shop.order(last, "order_sn"), row.getText().toString());
        assertEquals("+50", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_jifen)).getText().toString());
        String time = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_time)).getText().toString();
        // The time must be a four-digit year followed by two-digit month, day, hour, minute and
        // second fields.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
