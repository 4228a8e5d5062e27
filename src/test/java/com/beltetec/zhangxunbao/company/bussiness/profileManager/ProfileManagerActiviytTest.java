/*
 * Exercises the company centre's actions and the checks in front of the certification screen. The
 * first test places a call, clears the cache, opens the about screen and leaves for the customer
 * side. After leaving, the stored user id is emptied but the user name is kept. The second test
 * shows the certification gate sending the merchant to the profile screen, first for missing
 * company info and then, once that is filled over the API, for a missing avatar.
 */
package com.beltetec.zhangxunbao.company.bussiness.profileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.AboutActivity;
import com.beltetec.zhangxunbao.company.Merchant;
import com.beltetec.zhangxunbao.company.bussiness.MerchantState;
import com.beltetec.zhangxunbao.company.bussiness.profileInfo.ProfileInfoActivity;
import com.beltetec.zhangxunbao.company.util.UserSpManager;
import com.beltetec.zhangxunbao.mvp.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The company centre: hotline, cache, about, back to the customer side; the gate before the certification. */
public class ProfileManagerActiviytTest extends AppTestCase {

    @Test
    public void callsClearsTheCacheShowsAboutAndLeavesForTheCustomerSide() throws Exception {
        MerchantState.login("13900000010");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ProfileManagerActiviyt centre = Merchant.open(ProfileManagerActiviyt.class);
        assertEquals("13900000010", Merchant.text(centre, R.id.user_mobile));

        // The hotline asks for confirmation before calling; with CALL_PHONE granted, the started
        // intent is a direct ACTION_CALL.
        centre.findViewById(R.id.server_phone).performClick();
        idle();
        Merchant.confirm();
        Intent call = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        File cached = new File(centre.getCacheDir(), "glide.bin");
        // A 5000-byte file in the cache dir gives the clear action something to delete; afterwards
        // the file is gone and the size reads "0.0Byte".
        Files.write(cached.toPath(), new byte[5000]);
        centre.findViewById(R.id.clear_cache).performClick();
        Merchant.confirm();
        assertFalse(cached.exists());
        assertEquals("0.0Byte", Merchant.text(centre, R.id.cache_size));

        centre.findViewById(R.id.about).performClick();
        Merchant.follow(centre, AboutActivity.class);

        centre.findViewById(R.id.exit_system).performClick();
        Merchant.confirm();
        Intent customer = shadowOf(centre).getNextStartedActivity();
        // The target is the customer-side MainActivity of the mvp package, not the merchant's, and
        // it carries is_trans true.
        assertEquals(MainActivity.class.getName(), customer.getComponent().getClassName());
        assertTrue(customer.getBooleanExtra("is_trans", false));
        assertTrue(centre.isFinishing());
        assertEquals("", UserSpManager.getInstance().getUserInfo().getId());
        assertEquals("13900000010", UserSpManager.getInstance().getUserName());
    }

    @Test
    public void theCertificationWaitsForTheCompanyInfoAndTheAvatar() throws Exception {
        JsonObject merchant = MerchantState.login("13900000010");
        ProfileManagerActiviyt centre = Merchant.open(ProfileManagerActiviyt.class);
        centre.findViewById(R.id.to_auditing).performClick();
        MerchantState.assertShown("您的公司信息尚未完善");
        Merchant.confirm();
        Merchant.follow(centre, ProfileInfoActivity.class);

        Merchant.as(merchant, "user/profile/app_work_edit_post", "introduction", "专业家电维修", "qu_address", "广西 南宁市 青秀区",
                "address", "民族大道1号");
        // The centre is reopened after this so it sees the filled company info; only the avatar
        // check remains.
        MerchantState.home(merchant);
        centre = Merchant.open(ProfileManagerActiviyt.class);
        centre.findViewById(R.id.to_auditing).performClick();
        MerchantState.assertShown("您尚未上传头像");
        Merchant.confirm();
        Merchant.follow(centre, ProfileInfoActivity.class);
    }
}
