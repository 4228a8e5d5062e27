/*
 * Covers how the technician side is entered and what its main screen shows. The first two tests
 * start the customer app after saving a user-type-2 login for the technician's number in the user
 * store and a password in prefs. The profile row then signs in as the technician only when that
 * saved password matches the account's. The third test checks the main screen's name, company,
 * counts, ad strip, order ticker and where each tile leads. The last test checks that an unaudited
 * technician is refused order grabbing.
 */
package com.beltetec.zhangxunbao.master.bussiness.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Setup;
import com.beltetec.zhangxunbao.master.Ui;
import com.beltetec.zhangxunbao.master.bussiness.accountManager.AccountManagerActivity;
import com.beltetec.zhangxunbao.master.bussiness.comment.CommentActivity;
import com.beltetec.zhangxunbao.master.bussiness.massageManager.MassageManagerActivity;
import com.beltetec.zhangxunbao.master.bussiness.orderManager.OrderManagerActivity;
import com.beltetec.zhangxunbao.master.bussiness.profileManager.ProfileManagerActiviyt;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The entry to the technician side from the customer's profile tab, and the technician's main screen. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void profileRowLogsInAsTechnicianAndLogoutReturnsToTheCustomerApp() throws Exception {
        Ui.newProcess();
        JsonObject tech = Setup.technician("13900000001");
        // Logs in as user type 2 with the technician's number, to get the user record the customer
        // app keeps.
        JsonObject user = Setup.post("g=user&m=login&a=app_login", "user_type", "2", "mobile", "13900000001",
                "password", Setup.PASSWORD).getAsJsonObject("array");
        UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserDao().insert(new Gson().fromJson(user, User.class));
        // The saved password equals the one the account was created with; the next test changes
        // exactly this.
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("login_password", Setup.PASSWORD);
        Activity customer = start();
        settle();

        // The row is visible for this user, and clicking it signs in as the technician and opens
        // the technician's main screen.
        View row = customer.findViewById(R.id.rl_gotofuwu);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        settle();
        MainActivity main = Ui.follow(customer, MainActivity.class);
        // The common info now carries the technician's id rather than the customer user's.
        assertEquals(tech.get("id").getAsString(), UserPrefs.getInstance().loadCommonInfo().getId());
        assertEquals("用户0001", Ui.text(main, R.id.user_name));

        // Going back to the user app finishes only the technician screen; the customer screen
        // beneath it stays, and the technician id is cleared to an empty string.
        main.findViewById(R.id.backtouser).performClick();
        assertTrue(main.isFinishing());
        assertFalse(customer.isFinishing());
        assertEquals("", UserPrefs.getInstance().loadCommonInfo().getId());
    }

    @Test
    public void aPasswordChangedElsewhereKeepsTheCustomerOutOfTheTechnicianSide() throws Exception {
        Ui.newProcess();
        Setup.technician("13900000001");
        JsonObject user = Setup.post("g=user&m=login&a=app_login", "user_type", "2", "mobile", "13900000001",
                "password", Setup.PASSWORD).getAsJsonObject("array");
        UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserDao().insert(new Gson().fromJson(user, User.class));
        // The saved password differs from the one the account was created with, so the technician
        // login made from the profile row fails.
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("login_password", "old-password");
        Activity customer = start();
        settle();

        customer.findViewById(R.id.rl_gotofuwu).performClick();
        settle();
        // A failed login starts no screen, shows a network-failure toast and leaves the technician
        // id empty.
        assertNull(shadowOf(customer).getNextStartedActivity());
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserPrefs.getInstance().loadCommonInfo().getId());
    }

    @Test
    public void mainScreenShowsTheTechnicianCountsAdsNearbyOrdersAndTiles() throws Exception {
        JsonObject customer = Setup.customer("13900000002");
        JsonObject tech = Setup.technician("13900000001");
        // Two orders come from the customer: one offset by 0.02 in longitude from the base point
        // and one at it. The second is grabbed by the technician through the server, while the
        // first stays open.
        Setup.order(customer, Setup.LNG + 0.02, Setup.LAT, "2030-01-01 09:00");
        String taken = Setup.order(customer, Setup.LNG, Setup.LAT, "2030-01-01 10:00");
        Setup.post("g=user&m=bespeak&a=app_order_rob", "user_id_app", tech.get("id").getAsString(),
                "user_pass", tech.get("user_pass").getAsString(), "order_id", taken);
        Ui.signIn(tech);
        // The controller is kept so that the screen can be taken through pause and restart later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = controller.get();

        assertEquals("用户0001", Ui.text(main, R.id.user_name));
        assertEquals("暂无企业", Ui.text(main, R.id.user_work_company));
        // The expected badge is the count of unread technician messages (user_type 3, is_read 0)
        // that the server reports, so the check holds for whatever messages the earlier steps
        // produced.
        int unread = Setup.post("g=user&m=Api&a=app_get_message_list", "user_id_app", tech.get("id").getAsString(),
                "user_pass", tech.get("user_pass").getAsString(), "user_type", "3", "is_read", "0").getAsJsonArray("array").size();
        assertTrue(unread > 0);
        assertEquals(String.valueOf(unread), Ui.text(main, R.id.message_count));
        assertEquals("1", Ui.text(main, R.id.order_message_count));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_ll).getVisibility());
        ViewGroup ticker = main.findViewById(R.id.looper_view);
        assertEquals("订单消息： 距离您1.90公里 有空调维修服务订单！", ((TextView) ticker.getChildAt(0)).getText().toString());

        // Tiles and screens are paired by index: clicking tiles[i] must start screens[i]. Each
        // click's started activity is taken off with getNextStartedActivity, so the next iteration
        // reads its own.
        int[] tiles = {R.id.home_order_manage, R.id.home_account_manage, R.id.home_profile_manage, R.id.home_massage_manage, R.id.home_staff_manage};
        Class<?>[] screens = {OrderManagerActivity.class, AccountManagerActivity.class, ProfileManagerActiviyt.class,
                MassageManagerActivity.class, CommentActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Back on the screen, the ticker shows for an audited technician (its state came with the user info).
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.loop_ll).getVisibility());
    }

    @Test
    public void aTechnicianNotYetAuditedCannotOpenGrabbing() throws Exception {
        // The number is registered only as a customer, then logged in as user type 3 with update
        // 1. Unlike Setup.technician, this gives the unaudited technician the test needs.
        Setup.customer("13900000001");
        JsonObject tech = Setup.post("g=user&m=login&a=app_login", "user_type", "3", "mobile", "13900000001",
                "password", Setup.PASSWORD, "update", "1").getAsJsonObject("array");
        Ui.signIn(tech);
        // Opened with a null intent.
        MainActivity main = Ui.open(MainActivity.class, null);

        // The grab tile starts no screen and shows the refusal in the HUD instead.
        main.findViewById(R.id.home_want_order).performClick();
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("您的审核未通过，无权限接单！", Ui.hud());
    }
}
