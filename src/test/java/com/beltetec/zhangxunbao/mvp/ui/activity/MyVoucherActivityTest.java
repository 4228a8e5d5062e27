/*
 * Robolectric test of the voucher screen opened from the profile tab. Two vouchers are claimed,
 * and one of them is spent on an order's payment. The screen's two tabs must then split them into
 * unused and used, with a count in each tab title. The spent voucher's cl_id is looked up from the
 * user's coupon list and passed in the Alipay prepay request, and the order is then marked paid
 * through Backend.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/** My vouchers, unused and used, from the profile tab. */
public class MyVoucherActivityTest extends AppTestCase {

    @Test
    public void listsUnusedAndUsedVouchers() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        JsonObject tech = Shop.technician("13900000001");
        Shop.claim(me, "1");
        Shop.claim(me, "2");
        String clId = null;
        // Claimed vouchers come back from the list API as objects holding cou_id and cl_id. The
        // loop keeps the cl_id of the one whose cou_id is 2; if none matches, clId stays null and
        // null is what the payment request sends.
        for (JsonElement v : Shop.post("user/coupon/app_coupon_user_list", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me))
                .getAsJsonArray("array")) {
            if (v.getAsJsonObject().get("cou_id").getAsString().equals("2")) {
                clId = v.getAsJsonObject().get("cl_id").getAsString();
            }
        }
        String id = Shop.book(me, "不制冷");
        Shop.take(tech, id);
        // A bill line is a name and an amount joined by a bar, here 检测 for 60.
        Shop.bill(tech, id, "检测|60");
        Shop.post("user/pay/prepayid_for_alipay", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me), "order_id", id,
                "is_score_pay", "0", "score", "", "cl_id", clId);
        Backend.markPaid(id);

        Activity main = start();
        main.findViewById(R.id.rBtn_profile).performClick();
        idle();
        main.findViewById(R.id.fl_user_voucher).performClick();
        Activity mine = Shop.follow();
        settle();
        TabLayout tabs = Shop.find(mine, TabLayout.class);
        RecyclerView list = Shop.find(mine, RecyclerView.class);
        assertEquals("未使用(1)", tabs.getTabAt(0).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        // The unused tab holds the voucher claimed as 1, shown as 10, with its used marker
        // invisible.
        assertEquals("10", text(list, R.id.tv_voucher_money));
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_voucher_is_used).getVisibility());

        // The same RecyclerView serves the second tab, so it is not looked up again. Its first row
        // now holds the spent voucher, shown as 5, with the used marker visible.
        tabs.getTabAt(1).select();
        settle();
        assertEquals("已使用(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("5", text(list, R.id.tv_voucher_money));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_voucher_is_used).getVisibility());
    }

    /**
     * Reads a view's text from the list's first row. findViewHolderForAdapterPosition returns null
     * when that row is not laid out, so the list must have loaded first.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }
}
