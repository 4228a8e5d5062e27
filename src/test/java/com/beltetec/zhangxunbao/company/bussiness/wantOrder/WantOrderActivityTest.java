/*
 * Drives the merchant side's grab-order screens on Robolectric against the backend. Each test
 * first creates its accounts and a customer booking through the backend, then taps through the
 * screens as a merchant would. It checks both what the screens show and what the backend stores
 * for the order. The first test grabs an order from its info screen. The second is refused before
 * any list opens. The third loses the order to a merchant that grabs it through the API after the
 * list has loaded.
 */
package com.beltetec.zhangxunbao.company.bussiness.wantOrder;

import static com.beltetec.zhangxunbao.company.Merchant.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bussiness.main.MainActivity;
import com.beltetec.zhangxunbao.company.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.company.bussiness.wantOrderInfo.WantOrderInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** New orders near the merchant, and grabbing one. */
public class WantOrderActivityTest extends AppTestCase {

    @Test
    public void anAuditedMerchantSeesANearbyOrderAndGrabsItFromItsDetails() throws Exception {
        JsonObject boss = login("13800000001");
        // The description booked here is the text the first row's description field must show
        // below.
        String order = book(customer("13800000002"), "不制冷");
        Activity main = open(MainActivity.class);
        settle();

        main.findViewById(R.id.home_want_order).performClick();
        settle();
        Activity want = follow(main, WantOrderActivity.class);
        settle();
        RecyclerView list = want.findViewById(R.id.want_order_recycler_view);
        View row = row(list, 0);
        assertEquals("不制冷", ((android.widget.TextView) row.findViewById(R.id.want_order_edesc)).getText().toString());
        assertEquals("上海市黄浦区人民大道1号", ((android.widget.TextView) row.findViewById(R.id.want_order_address)).getText().toString());

        row.findViewById(R.id.want_order_info).performClick();
        Activity info = follow(want, WantOrderInfoActivity.class);
        assertEquals("李四", text(info, R.id.want_order_info_contract));
        info.findViewById(R.id.want_order_comfirm).performClick();
        // The grab needs the confirm dialog's positive button, and settle lets the backend's reply
        // arrive before the detail screen is followed.
        confirm();
        settle();

        follow(info, OrderDetailActivity.class);
        // Starting the detail screen is not enough: the info screen must also be finishing.
        assertTrue(info.isFinishing());
        assertEquals("1", order(order, "order_status"));
        // A successful grab assigns the order to the merchant's own id, as returned by login.
        assertEquals(boss.get("id").getAsString(), order(order, "user_company_id"));
    }

    @Test
    public void aMerchantNotYetAuditedMayNotGrab() throws Exception {
        customer("13800000001");
        // The customer account is logged in with user_type 4 and update 1 and stored on the
        // device. Nothing here audits it, and the refusal asserted below depends on that.
        store("13800000001", post("user/login/app_login", "user_type", "4", "mobile", "13800000001", "password", PASSWORD,
                "update", "1").getAsJsonObject("array"));
        Activity main = open(MainActivity.class);
        settle();
        drain(main);

        main.findViewById(R.id.home_want_order).performClick();
        settle();

        assertEquals("您的审核未通过，无权限接单！", ShadowToast.getTextOfLatestToast());
        // The refusal is only a toast: no screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anOrderAnotherMerchantGrabbedFirstFails() throws Exception {
        login("13800000001");
        String order = book(customer("13800000002"), "不制冷");
        JsonObject other = audited("13800000003");
        Activity want = open(WantOrderActivity.class);
        settle();
        // The other merchant grabs through the API only after the list has loaded, so the row
        // below still offers the order.
        as(other, "user/bespeak/app_order_rob", "user_type", "3", "order_id", order);

        row(want.findViewById(R.id.want_order_recycler_view), 0).findViewById(R.id.btn_want_order).performClick();
        confirm();
        settle();

        assertTrue(dialog(), dialog().contains("抢单失败"));
        assertNull(shadowOf(want).getNextStartedActivity());
        // The failed attempt leaves the order with the merchant that grabbed it first.
        assertEquals(other.get("id").getAsString(), order(order, "user_company_id"));
    }
}
