/*
 * Tests the voucher offer shown after a login: a freshly registered customer sees it, and its
 * positive button leads to VoucherListActivity, while a customer who has claimed coupons 1 and 2
 * sees none. Both tests log in through the login screen with logIn and then inspect the dialogs it
 * leaves.
 */
package com.beltetec.zhangxunbao.mvp.ui.widget;

import static com.beltetec.zhangxunbao.mvp.ui.Booking.follow;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.ui.Booking;
import com.beltetec.zhangxunbao.mvp.ui.activity.VoucherListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** After logging in, a pop-up offers the vouchers the customer has yet to claim. */
public class GetVoucherDialogTest extends AppTestCase {

    private static final String OFFER = "您有可领取的代金券，快去领取吧！";

    @Test
    public void afterLoginTheUnclaimedVouchersAreOffered() throws Exception {
        Shop.register("13800000001", "abc123");
        Activity main = logIn("13800000001");
        MaterialDialog offer = (MaterialDialog) Booking.dialog(OFFER);
        assertTrue(shows(offer.getWindow().getDecorView(), OFFER));
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        Booking.settle();
        Activity centre = follow(main);
        assertTrue(centre instanceof VoucherListActivity);
    }

    @Test
    public void noOfferOnceEveryVoucherIsClaimed() throws Exception {
        JsonObject me = Shop.register("13800000001", "abc123");
        for (String cou : new String[]{"1", "2"}) {
            // Claims each coupon straight through the server API; the test treats ids 1 and 2 as
            // every voucher on offer.
            Shop.post("user/coupon/app_coupon_add", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me), "cou_id", cou);
        }
        logIn("13800000001");
        // With no offer, the latest dialog is the one the login left, so OFFER must not appear in
        // it.
        assertFalse("the last dialog is the login's", shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), OFFER));
    }

    /**
     * The typed password is fixed, so each test must register with abc123.
     */
    private static Activity logIn(String mobile) throws Exception {
        Activity login = start();
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        Booking.settle();
        Activity main = follow(login);
        // The second settle lets the main screen finish its startup calls, after which the first
        // test expects the offer dialog.
        Booking.settle();
        return main;
    }
}
