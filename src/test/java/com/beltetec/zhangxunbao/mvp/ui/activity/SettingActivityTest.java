/*
 * Drives the settings screen reached from the profile tab's setting button. It first writes a file
 * into the cache directory and clears the cache through a confirmed dialog, then checks that the
 * file is gone and that the shown size reads 0KB. It then logs out through a second confirmation
 * and checks that the next screen is the login activity, started with the clear-task flag, and
 * that no user remains stored.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.beltetec.zhangxunbao.AccountUi;
import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Settings: clear the cache, log out back to the login screen. */
public class SettingActivityTest extends AppTestCase {

    @Test
    public void clearCacheThenLogOut() throws Exception {
        Activity main = AccountUi.profileTab("13800000004");
        main.findViewById(R.id.ibtn_setting).performClick();
        idle();
        Activity settings = Shop.follow();
        // A 4096-byte file in the settings activity's own cache directory gives the clear action
        // something to delete; it exists before the click, so the assertFalse below shows the
        // deletion happened.
        File cached = new File(settings.getCacheDir(), "picture.jpg");
        Files.write(cached.toPath(), new byte[4096]);
        settings.findViewById(R.id.clear_cache).performClick();
        idle();
        Shop.confirm();
        assertFalse(cached.exists());
        assertEquals("0KB", AccountUi.text(settings, R.id.tv_cache_size));

        settings.findViewById(R.id.btn_log_out).performClick();
        idle();
        Shop.confirm();
        Intent next = Shop.started();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking with the flag checks only that bit, so other flags set on the login intent do
        // not fail the assertion.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertNull(UserManager.getInstance(settings).getUser());
    }
}
