/*
 * Checks the technician's WeChat pay screen end to end. An audited technician takes a customer's
 * open booking and bills it 50 through the API. It then taps the pay button on the first order of
 * the order manager's third tab. The pay screen must show a QR code and, after the backend marks
 * the order paid, report success.
 */
package com.beltetec.zhangxunbao.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bussiness.orderManager.OrderManagerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The technician shows the customer a WeChat QR code for an order to pay and sees when it is paid. */
public class WeixinPayActivityTest extends AppTestCase {

    @Test
    public void showsTheOrdersQrCodeAndThenThatItIsPaid() throws Exception {
        JsonObject tech = Setup.technician("13900000001");
        String order = Setup.order(Setup.customer("13900000002"), Setup.LNG, Setup.LAT, "2030-01-01 08:00");
        Setup.act(tech, "app_order_rob", order);
        // The item is written as name|fee. Billing happens before signing in, so the order list
        // loads the order already billed.
        Setup.act(tech, "add_guzhang_app", order, "fix_item", "空调维修|50", "partner", "", "service_detail", "ok");
        Ui.signIn(tech);
        OrderManagerActivity orders = Ui.open(OrderManagerActivity.class, null);
        ((TabLayout) orders.findViewById(R.id.order_manager_tab_layout)).getTabAt(2).select();
        settle();
        Ui.row(orders, R.id.order_manager_recycler_view, 0).findViewById(R.id.check_order_pay).performClick();
        WeixinPayActivity pay = Ui.follow(orders, WeixinPayActivity.class);
        settle();

        // Opening the pay screen makes the backend record WeChat QR payment as the order's way of
        // paying, before anything is paid.
        assertEquals("微信扫码支付", Setup.field(order, "pay_name"));
        assertNotNull(((ImageView) pay.findViewById(R.id.imageViewRcCode)).getDrawable());
        assertNotEquals("支付成功", Ui.text(pay, R.id.textPayStatus));

        Backend.markPaid(order);
        // Polls until the status reads success, capped at 75 rounds so a screen that never sees
        // the payment fails the assertion below instead of hanging.
        for (int i = 0; i < 75 && !"支付成功".equals(Ui.text(pay, R.id.textPayStatus)); i++) {
            settle();   // the screen asks 10 s after the code came, then every 20 s
        }
        assertEquals("支付成功", Ui.text(pay, R.id.textPayStatus));
    }
}
