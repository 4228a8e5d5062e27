package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.host.AppHost;
import com.beltetec.zhangxunbao.utils.UserManager;
import com.beltetec.zhangxunbao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

    static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        if (!(v instanceof EditText)) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        ((EditText) v).setText(text);
    }

    static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? "" : next.getExtras()));
        if (next == null) return null;
        Activity a = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        return a;
    }

    @Test
    public void m2() throws Exception {
        Shop.register("13800000001", "abc123");
        Activity login = start();
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        System.out.println(AppHost.screen(login));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        Activity main = follow(login);
        System.out.println(main == null ? "" : AppHost.screen(main));
        System.out.println("finishing " + login.isFinishing());
    }

    @Test
    public void m3() throws Exception {
        Activity login = start();
        login.findViewById(R.id.tv_weixin_login).performClick();
        settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        String code = Backend.issueWeixinCode("oWX1", "微信用户");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = 0;
        Bundle b = new Bundle();
        resp.toBundle(b);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.targetClassName = login.getPackageName() + ".wxapi.WXEntryActivity";
        args.bundle = b;
        System.out.println("SENT " + MMessageActV2.send(login, args));
        Intent wx = shadowOf(login).getNextStartedActivity();
        if (wx == null) wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        wx.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Activity e = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        settle();
        System.out.println("wx finishing " + e.isFinishing());
        System.out.println(AppHost.screen(login));
        Activity main = follow(login);
        System.out.println(main == null ? "" : AppHost.screen(main));
        System.out.println("USER " + UserManager.getInstance(login).getUser());
    }
}
