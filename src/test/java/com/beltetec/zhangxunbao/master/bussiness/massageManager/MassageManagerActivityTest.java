/*
 * Tests the message centre: its unread counts per type, the order, system and warranty lists, and
 * what opening a message does. The first test reads an order message and checks that the row's
 * unread mark disappears, the centre's count drops from 3 to 2 and the server's order count
 * agrees. The second test opens a system message and a warranty message into their detail screens.
 */
package com.beltetec.zhangxunbao.master.bussiness.massageManager;

import static com.beltetec.zhangxunbao.master.Technician.back;
import static com.beltetec.zhangxunbao.master.Technician.follow;
import static com.beltetec.zhangxunbao.master.Technician.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Setup;
import com.beltetec.zhangxunbao.master.Technician;
import com.beltetec.zhangxunbao.master.bussiness.main.MainActivity;
import com.beltetec.zhangxunbao.master.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.YanBaoDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The message centre's unread counts, its lists by type, and reading a message. */
@Config(qualifiers = "h2000dp")
public class MassageManagerActivityTest extends AppTestCase {

    @Test
    public void readingAnOrderMessageMarksItReadAndLowersTheCount() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        // The paid-order flow leaves three unread order messages and one system message; the
        // counts below depend on that.
        String order = Technician.paidOrder(tech, Setup.customer("13800000002"), "120");
        MainActivity main = Technician.open(MainActivity.class);
        settle();
        main.findViewById(R.id.home_massage_manage).performClick();
        MassageManagerActivity centre = follow(main, MassageManagerActivity.class);
        assertEquals("3", text(centre, R.id.order_message_count));
        assertEquals("1", text(centre, R.id.system_message_count));

        centre.findViewById(R.id.order_message_ll).performClick();
        OrderMessageActivity orders = follow(centre, OrderMessageActivity.class);
        settle();
        RecyclerView list = orders.findViewById(R.id.order_message_recycle_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // The first row's title is the order's order_sn, read back through Setup.field, followed
        // by 已支付.
        assertEquals("订单" + Setup.field(order, "order_sn") + "已支付", text(orders, R.id.message_order_title));
        list.getChildAt(0).performClick();
        // Clicking a row starts the order detail screen, with the order id under the extra key
        // ORDER ID.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order, detail.getStringExtra("ORDER ID"));
        settle();
        // After settling, the clicked row's unread mark is gone.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.message_status).getVisibility());
        // The list screen is finished by hand before going back to the centre, because the row
        // click only started another screen.
        orders.finish();
        back(centre, orders);
        settle();
        // Both the centre's order count and the server's count fall from 3 to 2.
        assertEquals("2", text(centre, R.id.order_message_count));
        assertEquals(2, Technician.post(tech, "g=user&m=Api&a=app_get_message_count", "user_type", "3")
                .getAsJsonObject("array").get("order").getAsInt());
    }

    @Test
    public void systemAndWarrantyMessagesOpenTheirDetails() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        // Books a warranty order through the server, with re_mobile set to the technician's id.
        // The returned order id is used below to look up its order_sn.
        String id = Technician.post(tech, "g=user&m=insurance&a=insurance_order_bespeak", "cat_id", "83", "price", "3000", "sn", "SN1",
                "ts", "KFR-35", "name", "王五", "mobile", "13800000009", "qu_address", "广西 南宁", "address", "民族大道1号",
                "brand_id", "1", "norm_id", "2", "re_mobile", tech.get("id").getAsString(), "user_type", "3")
                .getAsJsonObject("array").get("order_id").getAsString();
        MassageManagerActivity centre = Technician.open(MassageManagerActivity.class);
        // The centre is opened without settling, and its system row is clicked at once.
        centre.findViewById(R.id.system_message_ll).performClick();
        SystemMessageActivity system = follow(centre, SystemMessageActivity.class);
        settle();
        ((RecyclerView) system.findViewById(R.id.system_message_recycle_view)).getChildAt(0).performClick();
        SystemMsgInfoActivity info = follow(system, SystemMsgInfoActivity.class);
        // The first system message is the audit-passed one.
        assertEquals("审核通过", text(info, R.id.msg_title_tv));

        // The warranty list is opened from the same centre screen, which stayed open beneath the
        // system screens.
        centre.findViewById(R.id.order_yanbao_ll).performClick();
        YanBaoMessageActivity warranty = follow(centre, YanBaoMessageActivity.class);
        settle();
        assertEquals("延保订单待支付", text(warranty, R.id.message_system_title));
        ((RecyclerView) warranty.findViewById(R.id.system_message_recycle_view)).getChildAt(0).performClick();
        YanBaoDetailsActivity detail = follow(warranty, YanBaoDetailsActivity.class);
        settle();
        // The warranty detail shows the booked order's number and its unpaid status.
        assertEquals(Setup.field(id, "order_sn"), text(detail, R.id.yanbaoxiadandingdanhao));
        assertEquals("待支付", text(detail, R.id.yanbao_status_type));
    }
}
