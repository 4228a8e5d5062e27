/*
 * Covers the login screen against the test backend. Password login opens MainActivity, finishes
 * the login screen, greets by nickname and stores the user in UserManager. With the remember box
 * checked the next LoginActivity is prefilled; without it the form is empty, but the password
 * still lands in the preferences. Bad input shows field errors or a snackbar and starts nothing.
 * WeChat login first reports the missing client; then an SDK answer is routed through
 * WXEntryActivity and logs in as the WeChat user.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;

import backend.Backend;

import com.beltetec.zhangxunbao.AccountUi;
import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.UserManager;
import com.beltetec.zhangxunbao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and password, or with WeChat. */
public class LoginActivityTest extends AppTestCase {

    @Test
    public void loginOpensMainAndRemembersTheAccount() throws Exception {
        Shop.register("13800000001", "abc123");
        Activity login = start();
        AccountUi.type(login, R.id.et_username, "13800000001");
        AccountUi.type(login, R.id.et_password, "abc123");
        ((CheckBox) login.findViewById(R.id.cb_remember_password)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        settle();

        assertTrue(Shop.follow() instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertEquals("欢迎回来用户0001", ShadowToast.getTextOfLatestToast());
        // The stored user's id must match the backend's id for this phone, so the session belongs
        // to the account just logged in.
        assertEquals(Backend.userId("13800000001"), UserManager.getInstance(login).getUser().getId());
        // A fresh LoginActivity reads back what the first one saved.
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", AccountUi.text(again, R.id.et_username));
        assertEquals("abc123", AccountUi.text(again, R.id.et_password));
    }

    @Test
    public void loginWithoutRememberLeavesTheFormEmptyNextTime() throws Exception {
        Shop.register("13800000001", "abc123");
        Activity login = start();
        AccountUi.type(login, R.id.et_username, "13800000001");
        AccountUi.type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        // Even without the box, a fresh screen is built to show nothing was refilled.
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", AccountUi.text(again, R.id.et_username));
        assertEquals("", AccountUi.text(again, R.id.et_password));
        assertFalse(((CheckBox) again.findViewById(R.id.cb_remember_password)).isChecked());
        // The profile tab logs in again with it when the user switches side.
        assertEquals("abc123", PrefsUtils.getInstance(again).getString("login_password"));
    }

    @Test
    public void badPhoneEmptyOrWrongPasswordKeepTheScreen() throws Exception {
        Shop.register("13800000001", "abc123");
        Activity login = start();
        // A ten-digit phone is refused, and the error is set on the username layout.
        AccountUi.type(login, R.id.et_username, "1380000000");
        AccountUi.type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        idle();
        assertEquals("请输入有效的用户名", ((TextInputLayout) login.findViewById(R.id.username)).getError().toString());

        AccountUi.type(login, R.id.et_username, "13800000001");
        AccountUi.type(login, R.id.et_password, "");
        login.findViewById(R.id.btn_login).performClick();
        idle();
        assertEquals("请输入密码", ((TextInputLayout) login.findViewById(R.id.password)).getError().toString());

        // A well-formed but wrong password gets a snackbar refusal, with no activity started and
        // no user stored.
        AccountUi.type(login, R.id.et_password, "abc124");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertEquals("密码错误", AccountUi.snackbar(login));
        assertNull(Shop.started());
        assertNull(UserManager.getInstance(login).getUser());
    }

    @Test
    public void weixinLoginWithoutTheAppSaysSoAndItsAnswerLogsIn() throws Exception {
        Activity login = start();
        login.findViewById(R.id.tv_weixin_login).performClick();
        idle();
        // No WeChat client is installed in the test environment, so the click only shows a toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat, having authorised the app elsewhere, answers with a code through the SDK's channel.
        SendAuth.Resp resp = new SendAuth.Resp();
        // The backend issues a code tied to the given id and nickname, and the login later
        // exchanges it for that user.
        resp.code = Backend.issueWeixinCode("oWX1", "微信用户");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // MMessageActV2.send starts an activity aimed at WXEntryActivity with the bundle, and
        // Shop.started() picks up that intent.
        MMessageActV2.send(login, args);
        // The token extra is added by hand before the entry activity is built from the intent.
        Intent answer = Shop.started().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        settle();

        assertTrue(entry.isFinishing());
        assertTrue(Shop.follow() instanceof MainActivity);
        // The stored nickname is the one given when the code was issued.
        assertEquals("微信用户", UserManager.getInstance(login).getUser().getUser_nicename());
    }
}
