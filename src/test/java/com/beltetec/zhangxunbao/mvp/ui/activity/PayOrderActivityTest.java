/*
 * Robolectric tests of the payment screen: its sums with a voucher and with points, the cap on
 * points, the choice between Alipay and WeChat, what a failed payment leaves on the order, and the
 * screen opened on an order that fails to load. Orders are prepared through Shop and Backend. The
 * screen is reached from the orders tab's left button or from the details screen's right button,
 * and results are read back from the order's fields. The Alipay outcome is preset with
 * PayTask.setNextResultForTest. Backend.markPaid then completes the order on the server, after
 * which the screen's delayed recheck moves on to the details.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.alipay.sdk.app.PayTask;
import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.ui.Booking;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying an order, with a voucher and points, by Alipay or WeChat. */
public class PayOrderActivityTest extends AppTestCase {

    @Test
    public void paysWithVoucherByAlipayFromTheOrdersTab() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        JsonObject tech = Shop.technician("13900000001");
        Shop.claim(me, "2");
        // The booking carries activityid 1 and the customer holds voucher 2. The pay screen
        // applies that voucher without being asked: 80 billed, less 5, leaves 75.
        String id = Shop.book(me, "不制冷", "activityid", "1");
        Shop.take(tech, id);
        Shop.bill(tech, id, "更换电容|80");
        Activity main = start();
        main.findViewById(R.id.rBtn_order).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.rv_order_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_left).performClick();
        Activity pay = Shop.follow();
        settle();
        assertEquals("¥80.00", text(pay, R.id.tv_weixiu_total_amount));
        assertEquals("-¥5.00", text(pay, R.id.tv_voucher_money));
        assertEquals("75.00", text(pay, R.id.tv_pay_cost));

        // An unpaid try fixes the voucher on the order; reopened, the screen shows it locked and the same sums.
        pay.findViewById(R.id.fl_zhifubao_pay).performClick();
        // PayTask.setNextResultForTest is only called before the second try, so this first try
        // runs without a preset result.
        idle();
        pay.findViewById(R.id.btn_pay_ordor).performClick();
        settle();
        pay.finish();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_left).performClick();
        pay = Shop.follow();
        settle();
        assertEquals("¥80.00", text(pay, R.id.tv_weixiu_total_amount));
        assertEquals("-¥5.00", text(pay, R.id.tv_voucher_money));
        assertEquals("75.00", text(pay, R.id.tv_pay_cost));

        pay.findViewById(R.id.fl_zhifubao_pay).performClick();
        idle();
        // The result is preset before the tap that starts the payment, so that tap is the one that
        // receives it.
        PayTask.setNextResultForTest("9000");
        pay.findViewById(R.id.btn_pay_ordor).performClick();
        settle();
        // order_amount keeps the bill of 80, and amount keeps the 75 left to pay after the
        // voucher.
        assertEquals("80.00", Shop.order(id, "order_amount"));
        assertEquals("75.00", Shop.order(id, "amount"));
        assertTrue(Backend.markPaid(id));
        // Advancing the main looper by the full two seconds lets the delayed check run after
        // markPaid, and the details screen it starts is then followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the screen asks again 2 s later
        settle();
        Activity details = Shop.follow();
        settle();
        assertEquals("待评价", text(details, R.id.tv_order_detail_status));
        // Each cost line is found by its label. The details screen writes a sum as the sign, a
        // space and the amount, unlike the pay screen's ¥80.00.
        assertEquals("\u00a5 80.00", cost(details, "订单总金额："));
        assertEquals("- \u00a5 5.00", cost(details, "使用优惠券："));
        assertEquals("\u00a5 75.00", cost(details, "实付金额："));
        assertTrue(pay.isFinishing());
        assertEquals("4", Shop.order(id, "order_status"));
        Dialog payback = null;
        // The dialog kept is the last shown one that holds textView4. If none holds it, payback
        // stays null and the next line fails.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            payback = d.findViewById(R.id.textView4) != null ? d : payback;
        }
        // After payment the dialog shows a voucher worth 10, and its confirm button opens the
        // voucher list.
        assertEquals("￥:10", ((TextView) payback.findViewById(R.id.textView4)).getText().toString());
        payback.findViewById(R.id.btn_confirm).performClick();
        assertEquals(VoucherListActivity.class.getName(), Shop.started().getComponent().getClassName());
    }

    @Test
    public void pointsAreCappedAtTenPercentAndPaymentNeedsAMethodAndWeixin() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        JsonObject tech = Shop.technician("13900000001");
        // The first order, billed 1000 and marked paid, gives the customer the 1000 points the pay
        // screen reports below.
        String first = Shop.book(me, "漏水");
        Shop.take(tech, first);
        Shop.bill(tech, first, "清洗|1000");
        Backend.markPaid(first);
        String id = Shop.book(me, "不制冷");
        Shop.take(tech, id);
        Shop.bill(tech, id, "更换电容|80");
        Activity pay = OrderDetailsActivityTest.open(id);
        pay.findViewById(R.id.btn_right).performClick();
        pay = Shop.follow();
        settle();
        // Only 800 of the 1000 points may be used. The points are capped at ten percent of the 80
        // bill, which is 8.00, and 800 points are shown as worth 8.00, so 100 points make one
        // yuan.
        assertEquals("共1000积分,可用800积分,抵¥8.00", text(pay, R.id.tv_jifen_total));
        pay.findViewById(R.id.ibtn_hint).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // With no method picked, pay only shows a toast. After WeChat is picked, pay fails with
        // another toast because no WeChat client is present.
        pay.findViewById(R.id.btn_pay_ordor).performClick();
        idle();
        assertEquals("请选择支付方式...", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.fl_weixin_pay).performClick();
        idle();
        pay.findViewById(R.id.btn_pay_ordor).performClick();
        idle();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.sv_jifen).performClick();
        idle();
        ((EditText) pay.findViewById(R.id.et_jifen)).setText("900");
        // Typing 900, past the cap, is cut back to 800 in the field itself. The sum to pay falls
        // by 8.00, from 80 to 72.
        assertEquals("800", text(pay, R.id.et_jifen));
        assertEquals("72.00", text(pay, R.id.tv_pay_cost));
        pay.findViewById(R.id.fl_zhifubao_pay).performClick();
        idle();
        pay.findViewById(R.id.btn_pay_ordor).performClick();
        settle();
        // No Alipay result is preset for this attempt, and it ends with 支付失败. The 800 points stay
        // recorded on the order, and its status stays 3.
        assertEquals("支付失败", Shop.snackbar(pay));
        assertEquals("800", Shop.order(id, "integral"));
        assertEquals("3", Shop.order(id, "order_status"));
    }

    @Test
    public void anOrderThatFailsToLoadOffersNoVoucherToChoose() throws Exception {
        Shop.customer("13800000001");
        // Order 999 fails to load for this customer, yet the loading dialog must still close.
        // Tapping the voucher row then only shows a toast and starts no activity.
        Activity pay = Robolectric.buildActivity(PayOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class).putExtra("order_id", "999")).setup().get();
        settle();
        assertFalse("loading ends", ShadowDialog.getLatestDialog().isShowing());
        pay.findViewById(R.id.fl_voucher).performClick();
        idle();
        assertEquals("加载失败，请退回重新加载...", ShadowToast.getTextOfLatestToast());
        assertNull(Shop.started());
    }

    /** The sum on the order details' cost line of this name. */
    private static String cost(Activity details, String name) {
        // Finds the view showing the label and takes its parent as the whole cost line, then reads
        // that line's amount view. This relies on the label and the amount sharing a direct
        // parent.
        View line = (View) Booking.find(details.getWindow().getDecorView(), name).getParent();
        return ((TextView) line.findViewById(R.id.tv_weixiu_total_amount)).getText().toString();
    }

    /**
     * Reads a TextView's text by id for the pay screen's views. A missing view fails here.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
