/*
 * Walks one signed-in technician through each item of the profile centre in a single test. It
 * covers the mobile shown at the top, and the reference-price screen whose first category's first
 * cell opens a web page for category 11. It also covers the service phone, which starts a call
 * after a confirmation; cache clearing with its toast; and the about screen. Last is the exit
 * item: once confirmed, it starts the customer-side main screen with is_trans set, clears the
 * stored common-info id and finishes the centre.
 */
package com.beltetec.zhangxunbao.master.bussiness.profileManager;

import static com.beltetec.zhangxunbao.master.Technician.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.AboutActivity;
import com.beltetec.zhangxunbao.master.Technician;
import com.beltetec.zhangxunbao.master.WebActivity;
import com.beltetec.zhangxunbao.master.bussiness.ChakanjiageActivity;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile centre's items: reference prices, the service phone, the cache, about, and back to the customer app. */
public class ProfileManagerActiviytTest extends AppTestCase {

    @Test
    public void itemsOfTheProfileCentre() throws Exception {
        Technician.login("13900000001");
        ProfileManagerActiviyt centre = Technician.open(ProfileManagerActiviyt.class);
        assertEquals("13900000001", Technician.text(centre, R.id.user_mobile));

        centre.findViewById(R.id.chakanjiage).performClick();
        ChakanjiageActivity prices = follow(centre, ChakanjiageActivity.class);
        settle();
        // Categories arrive from the backend during settle. The first row must be 家电维修, and its
        // grid's first cell opens the price page.
        RecyclerView categories = prices.findViewById(R.id.support_rev);
        assertEquals("家电维修", Technician.text(prices, R.id.cat_name));
        ((android.widget.GridView) categories.getChildAt(0).findViewById(R.id.item_grid)).getChildAt(0)
                .findViewById(R.id.grid_text).performClick();
        // Read from the prices screen, not the centre, because the web page is started by the
        // prices screen.
        Intent page = shadowOf(prices).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://app.example/index.php?g=portal&m=jdcate&a=cate_money&cat_id=11", page.getStringExtra("url"));

        centre.findViewById(R.id.server_phone).performClick();
        // The phone, cache and exit items each ask in a dialog first, and only the positive button
        // carries out the action.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        Intent call = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        centre.findViewById(R.id.clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        centre.findViewById(R.id.about).performClick();
        follow(centre, AboutActivity.class);

        centre.findViewById(R.id.exit_system).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        Intent customer = shadowOf(centre).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), customer.getComponent().getClassName());
        assertTrue(customer.getBooleanExtra("is_trans", false));
        // An empty id shows the stored login was cleared on the way out.
        assertEquals("", UserPrefs.getInstance().loadCommonInfo().getId());
        assertTrue(centre.isFinishing());
    }
}
