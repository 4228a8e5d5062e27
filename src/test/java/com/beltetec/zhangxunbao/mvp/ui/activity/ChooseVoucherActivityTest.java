/*
 * Checks that choosing a voucher while paying changes the amount due. A customer claims two
 * vouchers and books a repair, which a technician takes and bills at 120. The pay screen opens
 * from the order's details with a voucher already applied. The test picks the other voucher on the
 * choose screen and checks the new discount and total.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;

/** Choosing another voucher for an order being paid. */
public class ChooseVoucherActivityTest extends AppTestCase {

    @Test
    public void choosingAnotherVoucherChangesTheSumToPay() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        JsonObject tech = Shop.technician("13900000001");
        Shop.claim(me, "1");
        Shop.claim(me, "2");
        String id = Shop.book(me, "不制冷");
        Shop.take(tech, id);
        // The bill holds a single line of 120, which is the base for both totals below.
        Shop.bill(tech, id, "更换压缩机|120");
        Activity details = OrderDetailsActivityTest.open(id);
        details.findViewById(R.id.btn_right).performClick();
        Activity pay = Shop.follow();
        settle();
        // 110.00 means the voucher applied up front takes 10 off the 120 bill.
        assertEquals("110.00", PayOrderActivityTest.text(pay, R.id.tv_pay_cost));

        pay.findViewById(R.id.fl_voucher).performClick();
        Activity choose = Shop.follow();
        settle();
        // Runs work posted with delays of up to 600 ms before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView list = choose.findViewById(R.id.rv_usable_voucher);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mark(list, 0).getVisibility());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping row 1 moves the chosen mark off row 0, so only one voucher is marked at a time.
        assertEquals(View.GONE, mark(list, 0).getVisibility());
        assertEquals(View.VISIBLE, mark(list, 1).getVisibility());
        choose.findViewById(R.id.btn_sure).performClick();
        idle();
        assertTrue(choose.isFinishing());
        assertEquals("-¥5.00", PayOrderActivityTest.text(pay, R.id.tv_voucher_money));
        // 120 − 5 = 115.00 once row 1's 5.00 voucher replaces the first one.
        assertEquals("115.00", PayOrderActivityTest.text(pay, R.id.tv_pay_cost));
    }

    /**
     * The chosen mark of a row; findViewHolderForAdapterPosition returns null for rows not laid
     * out, so only shown rows can be read.
     */
    private static View mark(RecyclerView list, int row) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_voucher_is_chooce);
    }
}
