/*
 * Logs a customer in on the customer side, opens its profile tab and picks one of the merchant
 * entry choices from a dialog. It then checks the success message, which entry rows become
 * visible, and that the same mobile can log in as the new user_type. The enterprise test also
 * switches to the merchant MainActivity and back. While there, UserSpManager must hold the
 * customer's id and mobile; after going back the id is empty. post, customer, PASSWORD, dialog,
 * drain, follow and text come through the static import of Merchant.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import static com.beltetec.zhangxunbao.company.Merchant.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bussiness.main.MainActivity;
import com.beltetec.zhangxunbao.company.util.UserSpManager;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A customer becomes a merchant from the profile tab, and switches to the merchant side and back. */
public class MerchantEntryTest extends AppTestCase {

    /** A customer logged in on the customer side (its user and the password it typed). */
    private static JsonObject customerLoggedIn(String mobile) throws Exception {
        // Creates the customer, logs in with user_type 2, and stores the returned user in the
        // local user store and the typed password in preferences, so the app starts with this
        // customer already stored locally.
        customer(mobile);
        JsonObject user = post("user/login/app_login", "user_type", "2", "mobile", mobile, "password", PASSWORD).getAsJsonObject("array");
        UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserDao().insert(new Gson().fromJson(user, User.class));
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("login_password", PASSWORD);
        return user;
    }

    /** The customer app on its profile tab. */
    private static Activity profile() throws Exception {
        Activity home = start();
        settle();
        home.findViewById(R.id.rBtn_profile).performClick();
        settle();
        return home;
    }

    /** Picks one of the 商家入驻 choices. */
    private static void become(Activity home, int choice) throws Exception {
        // The 商家入驻 row opens an AlertDialog of choices; the tests use index 0 for the enterprise
        // message and index 1 for the individual one.
        home.findViewById(R.id.rl_be3in1).performClick();
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(choice);
        settle();
    }

    @Test
    public void becomesAnEnterpriseMerchantSwitchesToItAndBack() throws Exception {
        JsonObject user = customerLoggedIn("13800000001");
        Activity home = profile();

        become(home, 0);
        assertTrue(dialog(), dialog().contains("恭喜成为企业商家"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_gotoshangjia).getVisibility());
        // After becoming an enterprise merchant, the same mobile and password are used to log in
        // with user_type 4.
        post("user/login/app_login", "user_type", "4", "mobile", "13800000001", "password", PASSWORD);

        drain(home);
        home.findViewById(R.id.rl_gotoshangjia).performClick();
        settle();
        Activity merchant = follow(home, MainActivity.class);
        // After switching, UserSpManager holds the customer's id and mobile, and a new merchant
        // shows 未认证 as its company name.
        assertEquals(user.get("id").getAsString(), UserSpManager.getInstance().getUserInfo().getId());
        assertEquals("13800000001", UserSpManager.getInstance().getUserName());
        settle();
        assertEquals("未认证", text(merchant, R.id.company_name));

        // Going back finishes the merchant screen and leaves an empty stored id while keeping the
        // mobile.
        merchant.findViewById(R.id.backtouser).performClick();
        assertTrue(merchant.isFinishing());
        assertEquals("", UserSpManager.getInstance().getUserInfo().getId());
        assertEquals("13800000001", UserSpManager.getInstance().getUserName());
    }

    @Test
    public void becomesAnIndividualMerchant() throws Exception {
        customerLoggedIn("13800000001");
        Activity home = profile();

        become(home, 1);

        assertTrue(dialog(), dialog().contains("恭喜成为个人商家"));
        // The individual choice shows the service entry row and keeps the enterprise row GONE; a
        // login with user_type 3 follows.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_gotofuwu).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_gotoshangjia).getVisibility());
        post("user/login/app_login", "user_type", "3", "mobile", "13800000001", "password", PASSWORD);
    }
}
