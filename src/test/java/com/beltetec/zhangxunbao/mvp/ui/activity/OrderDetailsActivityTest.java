/*
 * Robolectric tests of the order details screen through an order's life. A new order is cancelled.
 * A taken order offers a call to the technician, their location on a map, their profile and the
 * category price list. The technician then asks to cancel, the customer agrees, and the order is
 * reassigned. Each step changes state through the screen's buttons and is checked both in the
 * status text and in order_status, read back through Shop.order. What btn_left and btn_right do
 * depends on the status shown. The static helpers open details from the orders tab or from an
 * Intent, and PayOrderActivityTest reuses open.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static com.beltetec.zhangxunbao.mvp.ui.Booking.shows;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.company.LocMasterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** An order's details and what the customer can do with it in each state. */
public class OrderDetailsActivityTest extends AppTestCase {

    @Test
    public void cancelsANewOrderFromItsDetails() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        String id = Shop.book(me, "不制冷");
        Activity details = fromOrdersTab(start());
        assertEquals("等待接单", text(details, R.id.tv_order_detail_status));
        assertEquals("不制冷", text(details, R.id.tv_fault_description));

        // On a waiting order the right button cancels after a confirm dialog. The backend status
        // becomes 6, and the label changes to 已取消 without the screen being reopened.
        details.findViewById(R.id.btn_right).performClick();
        Shop.confirm();
        settle();
        assertEquals("6", Shop.order(id, "order_status"));
        assertEquals("已取消", text(details, R.id.tv_order_detail_status));
    }

    @Test
    public void takenOrderOffersContactStaffLocationPriceListThenAgreeToCancelAndReassign() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        JsonObject tech = Shop.technician("13900000001");
        String id = Shop.book(me, "不制冷");
        Shop.take(tech, id);
        // The call permission is granted before the screen opens so that tapping contact can start
        // an ACTION_CALL Intent carrying the technician's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity details = fromOrdersTab(start());
        assertEquals("受理中", text(details, R.id.tv_order_detail_status));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_left).getVisibility());

        details.findViewById(R.id.btn_right).performClick();
        Shop.confirm();
        Intent call = Shop.started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        details.findViewById(R.id.see_staff_location).performClick();
        idle();
        Activity map = Shop.follow();
        assertEquals(LocMasterActivity.class, map.getClass());
        // The map receives its coordinates as string extras; only latitude is checked here.
        assertEquals("22.81", map.getIntent().getStringExtra("latitude"));

        assertEquals("用户0001", text(details, R.id.tv_nick_name));
        tap(details, "用户0001");
        assertEquals(MaintainerDetailsActivity.class.getName(), Shop.started().getComponent().getClassName());

        details.findViewById(R.id.btn_price).performClick();
        settle();
        Intent web = Shop.started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The price list is a web page whose url ends with the cate_money action and cat_id 11.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("a=cate_money&cat_id=11"));

        // After the technician asks to cancel, the screen is rebuilt with open so it shows the new
        // status. The left button then agrees to the cancel: the status becomes 8 and the right
        // button's label becomes 重新指派.
        Shop.askCancel(tech, id);
        details = open(id);
        assertEquals("等待取消确认", text(details, R.id.tv_order_detail_status));
        details.findViewById(R.id.btn_left).performClick();
        Shop.confirm();
        settle();
        assertEquals("8", Shop.order(id, "order_status"));
        assertEquals("重新指派", text(details, R.id.btn_right));
        // Reassigning returns the order to status 0 and 等待接单. The old technician's name must no
        // longer appear anywhere on the screen.
        details.findViewById(R.id.btn_right).performClick();
        Shop.confirm();
        settle();
        assertEquals("0", Shop.order(id, "order_status"));
        assertEquals("等待接单", text(details, R.id.tv_order_detail_status));
        assertFalse("the old technician is no longer shown", shows(details, "用户0001"));
    }

    /** Opens the first order of the orders tab, as the user taps its 查看详情. */
    static Activity fromOrdersTab(Activity main) throws Exception {
        // Switches to the orders tab and settles so its list loads, then taps the first row's
        // right button. The list must hold at least one order, or the view holder lookup returns
        // null.
        main.findViewById(R.id.rBtn_order).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.rv_order_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_right).performClick();
        // The details screen is the activity that tap started. It is settled so its order has
        // loaded before the caller reads it.
        Activity details = Shop.follow();
        settle();
        return details;
    }

    /**
     * Builds the details screen straight from an Intent carrying order_id, runs setup, and settles
     * so the order is loaded. It is used to see a status that changed on the backend while a
     * screen was open, and PayOrderActivityTest uses it too.
     */
    static Activity open(String orderId) throws Exception {
        Activity a = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("order_id", orderId)).setup().get();
        settle();
        return a;
    }

    /**
     * Reads a TextView's text by id. A missing view, or one that is not a TextView, fails here
     * rather than in the assertion.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
