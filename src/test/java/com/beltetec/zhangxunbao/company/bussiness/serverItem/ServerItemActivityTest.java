/*
 * Checks the service item picker reached from the certification screen: items already saved for
 * the company open checked, and items of another type can be added to them. The h4000dp qualifier
 * gives a tall screen, so the RecyclerViews lay out all their rows and getChildAt can reach them.
 */
package com.beltetec.zhangxunbao.company.bussiness.serverItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.Merchant;
import com.beltetec.zhangxunbao.company.bussiness.MerchantState;
import com.beltetec.zhangxunbao.company.bussiness.toAuditing.AuditingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The service items picker of the certification: the company's items come checked, others are added by type. */
@Config(qualifiers = "h4000dp")
public class ServerItemActivityTest extends AppTestCase {

    @Test
    public void addsAnItemOfAnotherTypeToTheCheckedOnes() throws Exception {
        JsonObject merchant = MerchantState.login("13900000010");
        // Item 11 is saved for the company, so it opens checked.
        Merchant.as(merchant, "user/profile/app_work_edit_post", "jdcate_ids", "11");
        MerchantState.completeProfile(merchant);
        AuditingActivity auditing = Merchant.open(AuditingActivity.class);
        settle();
        auditing.findViewById(R.id.server_item_ll).performClick();
        // 确定 tapped while the types are still loading (the screen is up, their answer not yet run) is ignored
        ActivityController<ServerItemActivity> opening = Robolectric.buildActivity(ServerItemActivity.class,
                shadowOf(auditing).getNextStartedActivity()).create().start().resume();
        ServerItemActivity picker = opening.get();
        ((Toolbar) picker.findViewById(R.id.toolbar3)).getMenu().performIdentifierAction(R.id.comfirm, 0);
        assertFalse(picker.isFinishing());
        opening.visible();
        settle();
        RecyclerView items = picker.findViewById(R.id.server_item_recycle_view);
        // texts() ends each row with "|"; dis_image marks a checked row, so only the first row is
        // checked.
        assertEquals("空调维修|洗衣机维修|冰箱维修|", Merchant.texts(items));
        assertEquals(View.VISIBLE, items.getChildAt(0).findViewById(R.id.dis_image).getVisibility());
        assertEquals(View.GONE, items.getChildAt(1).findViewById(R.id.dis_image).getVisibility());

        ((RecyclerView) picker.findViewById(R.id.server_type_recycle_view)).getChildAt(3).performClick();
        idle();
        // Tapping the fourth type replaced the item list with that type's items; the earlier check
        // is kept for the result.
        assertEquals("日常保洁|", Merchant.texts(items));
        items.getChildAt(0).performClick();
        ((Toolbar) picker.findViewById(R.id.toolbar3)).getMenu().performIdentifierAction(R.id.comfirm, 0);
        // The result joins the ids with commas: the kept item 11 first, then 91 from the other
        // type.
        assertEquals("11,91", shadowOf(picker).getResultIntent().getStringExtra("KEY_SERVER_ITEM_ID_STRING"));
        Merchant.back(auditing, picker);
        // The certification screen lists both picked items once the result comes back.
        assertEquals("空调维修|日常保洁|", Merchant.texts(auditing.findViewById(R.id.server_item_list)));
    }
}
