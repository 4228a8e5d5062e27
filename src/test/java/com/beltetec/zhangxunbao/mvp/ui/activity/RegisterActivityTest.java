/*
 * Robolectric tests of registration with an SMS code. askCode types the phone number and taps the
 * code button, so the backend issues a code. fill then types the code and both passwords, sets the
 * agreement box and taps register, so fill only makes sense after askCode. The first test
 * registers and checks that the account is signed in locally and can log in on the server. The
 * second walks through the form's checks one at a time, and the third tries a number that is
 * already registered. Backend.smsCode and Backend.userId read the backend's state and give null
 * where no code was sent or no account exists.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;

import backend.Backend;

import com.beltetec.zhangxunbao.AccountUi;
import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register with an SMS code. */
public class RegisterActivityTest extends AppTestCase {

    /** Fills the form after the code was asked for; the agreement box as given. */
    private static void fill(Activity reg, String code, String password, String password2, boolean agree) {
        AccountUi.type(reg, R.id.et_verif_code, code);
        AccountUi.type(reg, R.id.et_password, password);
        AccountUi.type(reg, R.id.et_password2, password2);
        ((CheckBox) reg.findViewById(R.id.cb_register_agree)).setChecked(agree);
        reg.findViewById(R.id.btn_register).performClick();
        idle();
    }

    /**
     * Returns the same activity so calls can be chained. settle lets the code request reach the
     * backend before Backend.smsCode is read.
     */
    private static Activity askCode(Activity reg, String mobile) throws InterruptedException {
        AccountUi.type(reg, R.id.et_username, mobile);
        reg.findViewById(R.id.btn_get_verif_code).performClick();
        settle();
        return reg;
    }

    @Test
    public void registerWithTheSmsCodeLogsTheNewAccountIn() throws Exception {
        // start opens the login screen here, and its register link leads to the register screen.
        Activity login = start();
        login.findViewById(R.id.tv_register_now).performClick();
        settle();
        Activity reg = askCode(Shop.follow(), "13800000002");
        fill(reg, Backend.smsCode("13800000002"), "abc123", "abc123", true);
        settle();

        assertTrue(Shop.follow() instanceof MainActivity);
        // The UserManager's user id matches the backend's id for the number, so registering also
        // signed the new account in locally.
        assertEquals(Backend.userId("13800000002"), UserManager.getInstance(reg).getUser().getId());
        // Logging in on the server with the new password returns flag 1, so the password typed in
        // the form is the one stored.
        assertEquals("1", Shop.post("user/login/app_login", "mobile", "13800000002", "password", "abc123",
                "user_type", "2").get("flag").getAsString());
    }

    @Test
    public void theScreenChecksPhoneCodePasswordsAndAgreementInTurn() throws Exception {
        start();
        // The number 12800000002 fails the phone check shown on the username field, and no code is
        // issued for it.
        Activity reg = askCode(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "12800000002");
        assertEquals("请输入有效的手机号码", ((TextInputLayout) reg.findViewById(R.id.username)).getError().toString());
        assertNull(Backend.smsCode("12800000002"));

        askCode(reg, "13800000002");
        String code = Backend.smsCode("13800000002");
        // The wrong code is built to differ from the real one: 222222 if the real code is 111111,
        // otherwise 111111.
        fill(reg, code.equals("111111") ? "222222" : "111111", "abc123", "abc123", true);
        assertEquals("请输入有效的验证码", ((TextInputLayout) reg.findViewById(R.id.verif_code)).getError().toString());
        // Each fill differs from a valid form in one point only, so each toast comes from a single
        // check: mismatched passwords, then abcdef with no digit, then the agreement box left
        // unticked.
        fill(reg, code, "abc123", "abc124", true);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        fill(reg, code, "abcdef", "abcdef", true);
        assertEquals("密码应包含6-16位字母和数字", ShadowToast.getTextOfLatestToast());
        fill(reg, code, "abc123", "abc123", false);
        assertEquals("请确认同意用户协议", ShadowToast.getTextOfLatestToast());
        // After all four refusals, no account exists for the number.
        settle();
        assertNull(Backend.userId("13800000002"));
    }

    @Test
    public void aRefusalIsShownWithoutTheLoadingDialog() throws Exception {
        start();
        Activity reg = askCode(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "13800000002");
        // The code is read first, and then the number is registered elsewhere with another
        // password. The form's request is therefore valid and is refused only because the number
        // is taken.
        String code = Backend.smsCode("13800000002");
        Shop.register("13800000002", "xyz789");
        fill(reg, code, "abc123", "abc123", true);
        settle();

        assertEquals("该手机号已注册", AccountUi.snackbar(reg));
        // The refusal arrives as a snackbar, the loading dialog is closed, and the screen stays
        // open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(reg.isFinishing());
    }
}
