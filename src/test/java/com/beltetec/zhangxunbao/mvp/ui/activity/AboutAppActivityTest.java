/*
 * Opens the profile tab for a customer, taps the about row and follows the activity it starts,
 * checking the activity's class and its toolbar title.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.beltetec.zhangxunbao.AccountUi;
import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;

import org.junit.Test;

/** About, from the profile tab. */
public class AboutAppActivityTest extends AppTestCase {

    @Test
    public void theAboutRowOpensTheAboutScreen() throws Exception {
        AccountUi.profileTab("13800000004").findViewById(R.id.rl_about_app).performClick();
        settle();
        Activity about = Shop.follow();

        assertEquals(AboutAppActivity.class, about.getClass());
        assertEquals("关于示例应用", AccountUi.text(about, R.id.toolbar_title));
    }
}
