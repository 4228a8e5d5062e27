/*
 * Checks where the app's launch ends, depending on whether a user is stored on the device. The
 * user is inserted through UserManager's DAO before start() is called, and each test asserts the
 * class of the activity that start() returns and one view from that activity's layout.
 */
package com.beltetec.zhangxunbao;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.ui.activity.LoginActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.MainActivity;
import com.beltetec.zhangxunbao.utils.UserManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application and launcher route by the stored user. */
public class StartTest extends AppTestCase {

    @Test
    public void withoutStoredUserTheStartEndsOnLogin() throws Exception {
        Activity shown = start();
        assertTrue(shown.getClass().getName(), shown instanceof LoginActivity);
        // The login button shows that the login layout was inflated, not just that the class
        // matches.
        assertNotNull(shown.findViewById(R.id.btn_login));
    }

    @Test
    public void withStoredUserTheStartEndsOnMain() throws Exception {
        // Only id, user_pass, mobile and nickname are set, and the user is parsed with Gson in the
        // same way Shop.customer stores a registered user.
        User user = new Gson().fromJson("{\"id\":\"1\",\"user_pass\":\"p\",\"mobile\":\"13800000001\",\"user_nicename\":\"Li\"}", User.class);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserDao().insert(user);
        Activity shown = start();
        assertTrue(shown.getClass().getName(), shown instanceof MainActivity);
        // vp_main is the main screen's pager, which shows that its layout was built.
        assertNotNull(shown.findViewById(R.id.vp_main));
    }
}
