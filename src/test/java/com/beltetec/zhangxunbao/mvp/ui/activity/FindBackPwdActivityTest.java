/*
 * Runs password recovery through the UI against the test backend. The phone asks for an SMS code,
 * the code from Backend.smsCode is checked, ResetPwdActivity takes the new password twice, and
 * LoginActivity is started on a cleared task. The login helper then shows the new password
 * accepted and the old one refused. The second test feeds each screen bad input, builds the reset
 * screen directly from an Intent, and proves the old password still works.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.Backend;

import com.beltetec.zhangxunbao.AccountUi;
import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Recover a forgotten password: FindBackPwdActivity, then ResetPwdActivity. */
public class FindBackPwdActivityTest extends AppTestCase {

    /**
     * Logs in through the backend API with the fixed phone and returns its flag; the asserts below
     * expect "1" for the accepted password and "0" for the refused one.
     */
    private static String login(String password) throws Exception {
        return Shop.post("user/login/app_login", "mobile", "13800000003", "password", password, "user_type", "2")
                .get("flag").getAsString();
    }

    @Test
    public void theSmsCodeLetsTheUserSetANewPassword() throws Exception {
        Shop.register("13800000003", "abc123");
        Activity login = start();
        login.findViewById(R.id.tv_forget_password).performClick();
        settle();
        Activity findBack = Shop.follow();
        AccountUi.type(findBack, R.id.et_mobile, "13800000003");
        findBack.findViewById(R.id.btn_get_verif_code).performClick();
        settle();
        // A second code, asked for two minutes later, is still taken after the first one's five minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        findBack.findViewById(R.id.btn_get_verif_code).performClick();
        settle();
        // The timeline is: first code at 0, second at 2 minutes, check at 6 minutes. The first
        // code is then 6 minutes old and past five minutes; the second is 4 minutes old and within
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        // smsCode gives the code sent to this phone, which must be the second one for the check to
        // pass after six minutes.
        AccountUi.type(findBack, R.id.et_verif_code, Backend.smsCode("13800000003"));
        findBack.findViewById(R.id.btn_check_verif_code).performClick();
        settle();
        Activity reset = Shop.follow();
        AccountUi.type(reset, R.id.et_new_password, "new456");
        AccountUi.type(reset, R.id.et_re_password, "new456");
        reset.findViewById(R.id.btn_reset_pwd).performClick();
        settle();

        assertEquals("重置成功,请登陆....", ShadowToast.getTextOfLatestToast());
        // Shop.started() gives the next started Intent; the second test relies on it being null
        // when nothing was started.
        Intent next = Shop.started();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the recovery screens from the task, so back from login
        // does not return to them.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("1", login("new456"));
        assertEquals("0", login("abc123"));
    }

    @Test
    public void badPhoneWrongCodeAndUnequalPasswordsGoNoFurther() throws Exception {
        Shop.register("13800000003", "abc123");
        start();
        // start() brings up the app first, and the recovery screen is then built directly rather
        // than reached from login.
        Activity findBack = Robolectric.buildActivity(FindBackPwdActivity.class).setup().get();
        // Ten digits, one short of the registered phone, fail the phone check with a snackbar.
        AccountUi.type(findBack, R.id.et_mobile, "1380000000");
        findBack.findViewById(R.id.btn_get_verif_code).performClick();
        idle();
        assertEquals("请输入有效的电话号码", AccountUi.snackbar(findBack));
        AccountUi.type(findBack, R.id.et_mobile, "13800000003");
        findBack.findViewById(R.id.btn_get_verif_code).performClick();
        settle();
        // Whatever code was sent, the typed one differs from it, so the check must fail and
        // nothing is started.
        AccountUi.type(findBack, R.id.et_verif_code, Backend.smsCode("13800000003").equals("111111") ? "222222" : "111111");
        findBack.findViewById(R.id.btn_check_verif_code).performClick();
        settle();
        assertEquals("请输入有效的验证码", AccountUi.snackbar(findBack));
        assertNull(Shop.started());

        // The reset screen is built with the phone and the valid code as extras, so only the
        // password checks can stop it.
        Intent intent = new Intent().putExtra("mobile", "13800000003").putExtra("code", Backend.smsCode("13800000003"));
        Activity reset = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
        AccountUi.type(reset, R.id.et_new_password, "new456");
        AccountUi.type(reset, R.id.et_re_password, "new457");
        reset.findViewById(R.id.btn_reset_pwd).performClick();
        settle();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The passwords are equal but letters only, so the letters-and-digits rule refuses them.
        AccountUi.type(reset, R.id.et_re_password, "newnew");
        reset.findViewById(R.id.btn_reset_pwd).performClick();
        settle();
        assertEquals("密码应包含6-16位字母和数字", ShadowToast.getTextOfLatestToast());
        // Neither refused reset changed the stored password.
        assertEquals("1", login("abc123"));
    }
}
