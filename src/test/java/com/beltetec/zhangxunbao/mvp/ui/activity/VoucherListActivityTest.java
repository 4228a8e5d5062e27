/*
 * Opens the voucher centre from the home screen's voucher button and claims the first of the two
 * listed vouchers. It checks that the row switches from the claim text to the received mark, and
 * that the server then lists exactly one voucher for the customer.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Claiming a voucher in the voucher centre that the home screen's voucher picture opens. */
public class VoucherListActivityTest extends AppTestCase {

    @Test
    public void claimsAVoucherFromHome() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        Activity main = start();
        settle();
        main.findViewById(R.id.ibtn_voucher).performClick();
        Activity vouchers = Shop.follow();
        settle();
        RecyclerView list = vouchers.findViewById(R.id.rv_voucher);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_get_voucher).getVisibility());
        row.findViewById(R.id.tv_get_voucher).performClick();
        settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The view holder is looked up again after the claim, because the adapter can rebind or
        // replace the row and the old reference would show its earlier visibility.
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_already_received_voucher).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_get_voucher).getVisibility());
        // The server's list, read with the customer's id and password, confirms the claim was
        // stored and not only drawn.
        JsonObject mine = Shop.post("user/coupon/app_coupon_user_list", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me));
        assertEquals(1, mine.getAsJsonArray("array").size());
    }
}
