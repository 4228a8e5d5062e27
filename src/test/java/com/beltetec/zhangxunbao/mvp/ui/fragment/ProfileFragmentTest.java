/*
 * Tests the profile tab, first as a logged-in customer sees it, then with a stored login the
 * server rejects. The second test builds that login by hand and puts it in UserManager's user
 * table before start(), so the app meets it on first opening the tab.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beltetec.zhangxunbao.AccountUi;
import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.ui.activity.LoginActivity;
import com.beltetec.zhangxunbao.utils.UserManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile tab. */
public class ProfileFragmentTest extends AppTestCase {

    @Test
    public void showsTheCustomerAndTheCustomersRoleRow() throws Exception {
        Activity main = AccountUi.profileTab("13800000004");

        // The expected nickname is 用户 followed by the mobile's last four digits, 0004.
        assertEquals("用户0004", AccountUi.text(main, R.id.tv_nick_name));
        assertEquals("13800000004", AccountUi.text(main, R.id.tv_mobile));
        assertEquals("积分  0分", AccountUi.text(main, R.id.tv_jifen));
        // Cache size varies, so it is matched by pattern, as in 0B or 1.5MB; the text itself
        // serves as the failure message.
        assertTrue(AccountUi.text(main, R.id.tv_cache_size), AccountUi.text(main, R.id.tv_cache_size).matches("[\\d.]+[KMG]?B"));
        assertEquals("v1.0", AccountUi.text(main, R.id.tv_version_number));
        // For a customer only the rl_be3in1 row shows; the other two role rows are expected GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_be3in1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_gotofuwu).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_gotoshangjia).getVisibility());
    }

    @Test
    public void anExpiredLoginIsSentBackToTheLoginScreen() throws Exception {
        User user = new Gson().fromJson(Shop.register("13800000004", "abc123"), User.class);
        // Swapping user_pass for a value the server never issued is what makes the stored login
        // expire.
        user.user_pass = "expired";
        UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserDao().insert(user);
        Activity main = start();
        main.findViewById(R.id.rBtn_profile).performClick();
        settle();

        assertEquals("用户信息过期", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        Shop.confirm();
        // Confirming the dialog should start LoginActivity and leave no stored user behind.
        assertEquals(LoginActivity.class.getName(), Shop.started().getComponent().getClassName());
        assertNull(UserManager.getInstance(main).getUser());
    }
}
