/*
 * Covers changing a customer's password from the profile tab. The submit helper fills the old, new
 * and repeated password fields and taps the toolbar button. The login helper checks the result
 * against the backend by logging in with a given password. A further test stores a third-party
 * (Weixin) user locally and checks that the settings screen refuses to open the change screen.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beltetec.zhangxunbao.AccountUi;
import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Change password, from the profile tab or the settings. */
public class ChangePasswordActivityTest extends AppTestCase {

    /**
     * Signs in the customer with the given mobile, opens the profile tab and follows the
     * change-password row to its screen.
     */
    private static Activity fromProfile() throws Exception {
        Activity main = AccountUi.profileTab("13800000004");
        main.findViewById(R.id.rl_change_password).performClick();
        settle();
        return Shop.follow();
    }

    private static void submit(Activity change, String old, String password, String again) throws Exception {
        AccountUi.type(change, R.id.et_old_password, old);
        AccountUi.type(change, R.id.et_new_password, password);
        AccountUi.type(change, R.id.et_re_password, again);
        change.findViewById(R.id.toolbar_right_button).performClick();
        settle();
    }

    /**
     * Returns the login response's "flag"; "1" means the backend accepted this password.
     */
    private static String login(String password) throws Exception {
        return Shop.post("user/login/app_login", "mobile", "13800000004", "password", password, "user_type", "2")
                .get("flag").getAsString();
    }

    @Test
    public void theNewPasswordIsSetAndTheScreenCloses() throws Exception {
        Activity change = fromProfile();
        submit(change, "abc123", "new456", "new456");

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertEquals("1", login("new456"));
    }

    @Test
    public void anInvalidNewOrWrongOldPasswordChangesNothing() throws Exception {
        Activity change = fromProfile();
        // "newnew" has no digit, so it fails the letters-and-digits rule before any request is
        // sent.
        submit(change, "abc123", "newnew", "newnew");
        assertEquals("密码应包含6-16位字母和数字", ShadowToast.getTextOfLatestToast());
        // The new password is valid this time, so the refusal comes from the wrong old password.
        submit(change, "abc124", "new456", "new456");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        // The old password still logs in, so neither attempt changed it.
        assertEquals("1", login("abc123"));
    }

    @Test
    public void aWeixinUserIsNotSentToTheScreen() throws Exception {
        User user = new Gson().fromJson(Shop.post("user/register/app_third_party_register", "openid", "oWX2",
                "nickname", "微信用户").get("array"), User.class);
        // The third-party user goes straight into the local user store, so the app treats it as
        // the signed-in user.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserDao().insert(user);
        start();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_change_password).performClick();
        settle();

        assertEquals("微信登录用户不需要修改密码", ShadowToast.getTextOfLatestToast());
        // The toast is shown and no activity is started.
        assertNull(Shop.started());
    }
}
