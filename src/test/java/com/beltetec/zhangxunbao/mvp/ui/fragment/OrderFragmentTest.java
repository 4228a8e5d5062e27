/*
 * Tests the customer's order tab: each test seeds orders through Shop before start(), opens the
 * tab with rBtn_order, settles, and reads rows of rv_order_list. The first test covers ten-row
 * paging, the refresh and load-more swipes and the status tabs; the second cancels a booking from
 * its row. The static helpers text() and swipe() are package-visible so other tests can reuse
 * them.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.google.gson.JsonObject;

import org.junit.Test;

/** My orders, by status tab, ten a page. */
public class OrderFragmentTest extends AppTestCase {

    @Test
    public void listsMyOrdersByTabRefreshesOnPullDownAndLoadsMoreOnPullUp() throws Exception {
        // Eleven orders: the billed one, then ten bookings, so the first page of ten leaves one
        // over for the pull-up; rows run newest first, hence 漏水9 on top.
        JsonObject me = Shop.customer("13800000001");
        JsonObject tech = Shop.technician("13900000001");
        String billed = Shop.book(me, "不制冷");
        Shop.take(tech, billed);
        Shop.bill(tech, billed, "更换电容|80");
        for (int i = 0; i < 10; i++) {
            Shop.book(me, "漏水" + i);
        }
        Activity main = start();
        main.findViewById(R.id.rBtn_order).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.rv_order_list);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("服务描述：漏水9", text(list, 0, R.id.tv_fault_description));

        // The finger goes from y 400 up to 100, a pull-up, so the eleventh order should be
        // appended to the list.
        swipe(main.findViewById(R.id.refreshLayout), 400, 100);
        settle();
        assertEquals(11, list.getAdapter().getItemCount());

        // A twelfth order, then a pull-down from 100 to 400: the list reloads as one page of ten
        // with the new booking first.
        Shop.book(me, "噪音大");
        swipe(main.findViewById(R.id.refreshLayout), 100, 400);
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("服务描述：噪音大", text(list, 0, R.id.tv_fault_description));

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The test expects only the billed order under the tab at index 2, with 立即付款 as its left
        // button.
        tabs.getTabAt(2).select();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("待付款", text(list, 0, R.id.tv_order_status));
        assertEquals("立即付款", text(list, 0, R.id.btn_left));
    }

    @Test
    public void cancelsAnOrderFromItsRowAndTheListRefreshes() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        String id = Shop.book(me, "不制冷");
        Activity main = start();
        main.findViewById(R.id.rBtn_order).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.rv_order_list);
        // A fresh booking offers 取消订单; after the click and Shop.confirm() the test expects
        // order_status "6" on the server and 已取消 on the row.
        assertEquals("取消订单", text(list, 0, R.id.btn_left));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_left).performClick();
        Shop.confirm();
        settle();
        assertEquals("6", Shop.order(id, "order_status"));
        assertEquals("已取消", text(list, 0, R.id.tv_order_status));
    }

    static String text(RecyclerView list, int row, int id) {
        // The list is measured and laid out at an exact 480 by 4000 first, because
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, and
        // the cast would then fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** A finger moving from y0 to y1 over the view. */
    static void swipe(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        // One gesture with a shared down time and 50 ms steps: swipe(v, 400, 100) sends DOWN at y
        // 400, MOVE at 250, MOVE at 100 and UP at 100, all at x 100, then idles so posted work
        // runs.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y1, 0));
        idle();
    }
}
