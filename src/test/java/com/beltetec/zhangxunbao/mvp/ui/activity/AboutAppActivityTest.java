package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.Ui;

import org.junit.Test;

/** M35 about, from the profile tab. */
public class AboutAppActivityTest extends AppTestCase {

    @Test
    public void theAboutRowOpensTheAboutScreen() throws Exception {
        Ui.profileTab("13800000004").findViewById(R.id.rl_about_app).performClick();
        settle();
        Activity about = Shop.follow();

        assertEquals(AboutAppActivity.class, about.getClass());
        assertEquals("关于示例应用", Ui.text(about, R.id.toolbar_title));
    }
}
