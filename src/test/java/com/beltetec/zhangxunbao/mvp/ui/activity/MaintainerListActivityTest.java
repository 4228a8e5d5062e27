/*
 * Books with a chosen engineer. A worker is seeded and given a finished, paid and commented order
 * from another account. A customer then opens the order form, picks brand and address, opens the
 * engineer list, taps the worker's row and books from their page. The form must then show the
 * engineer checked, and the submitted order must record the worker and the brand.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static com.beltetec.zhangxunbao.mvp.ui.Booking.follow;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.showsSoon;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.tap;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.ui.Booking;
import com.google.gson.JsonObject;

import org.junit.Test;

/** An engineer chosen from the ones near the address, by their page and its evaluations. */
public class MaintainerListActivityTest extends AppTestCase {

    @Test
    public void anEngineerNearTheAddressIsChosenOnTheirPage() throws Exception {
        JsonObject tech = Booking.worker("13700000002", "3", "");
        JsonObject other = Shop.register("13600000001", "abc123");
        // book, take, bill, markPaid and the comment run in this order, so the worker's page has
        // an evaluation to show.
        String done = Shop.book(other, "不制冷");
        Shop.take(tech, done);
        Shop.bill(tech, done, "更换电容|80");
        Backend.markPaid(done);
        Shop.post("user/bespeak/add_comment_app", "user_id_app", Shop.id(other), "user_pass", Shop.pass(other),
                "order_id", done, "content", "师傅很专业");
        // The booking customer is a different account from the one who commented.
        Shop.customer("13800000001");
        Activity form = Booking.orderForm();
        // Brand and address are set before the engineer list is opened.
        Booking.brandWarrantyAndAddress(form, "美的");

        form.findViewById(R.id.fl_engineer_maintenance).performClick();
        Activity list = follow(form);
        Booking.settle();
        assertEquals("选择工程师", text(list, R.id.toolbar_title));
        // The row shows a distance in metres next to the engineer.
        assertTrue(showsSoon(list, "(距离601米)"));
        tap(list, "用户0002");
        Activity page = follow(list);
        Booking.settle();
        assertTrue(showsSoon(page, "工程师详情"));
        assertTrue(showsSoon(page, "师傅很专业"));
        // Booking from the page returns the choice to the form, whose hint and radio button are
        // checked next.
        page.findViewById(R.id.btn_reservation_now).performClick();
        Booking.settle();
        assertEquals("用户0002", text(form, R.id.tv_engineer_maintenance_hint));
        assertTrue(((RadioButton) form.findViewById(R.id.rb_engineer_maintenance)).isChecked());

        form.findViewById(R.id.btn_submit_order).performClick();
        Booking.settle();
        // The screen opened by submit carries order_id, which is used to read the stored order.
        String id = follow(form).getIntent().getStringExtra("order_id");
        assertEquals(Shop.id(tech), Shop.order(id, "user_master_id"));
        // The brand 美的 picked in the form is stored by id, here "2".
        assertEquals("2", Shop.order(id, "brand_id"));
    }
}
