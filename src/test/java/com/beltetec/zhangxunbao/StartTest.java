package com.beltetec.zhangxunbao;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.Backend;

import com.beltetec.zhangxunbao.host.AppHost;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.ui.activity.LoginActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.MainActivity;
import com.beltetec.zhangxunbao.utils.UserManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** M1: the manifest's Application and launcher route by the stored user. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    @Before
    public void boot() throws Exception {
        Backend.start();
        Backend.reset();
        AppHost.installRoutes();
    }

    @Test
    public void withoutStoredUserTheStartEndsOnLogin() throws Exception {
        Activity shown = AppHost.launch();
        assertTrue(shown.getClass().getName(), shown instanceof LoginActivity);
        assertNotNull(shown.findViewById(R.id.btn_login));
    }

    @Test
    public void withStoredUserTheStartEndsOnMain() throws Exception {
        User user = new Gson().fromJson("{\"id\":\"1\",\"user_pass\":\"p\",\"mobile\":\"13800000001\",\"user_nicename\":\"Li\"}", User.class);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserDao().insert(user);
        Activity shown = AppHost.launch();
        assertTrue(shown.getClass().getName(), shown instanceof MainActivity);
        assertNotNull(shown.findViewById(R.id.vp_main));
    }
}
