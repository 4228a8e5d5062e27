/*
 * Exercises the technician's profile screen against the backend, reading the saved profile back
 * through the user-centre endpoint to see what a submit stored. The main test reaches the screen
 * from the profile centre, picks the first map address, fills the introduction and sex, submits
 * and returns. It then checks the stored fields and the locally cached user info. The other tests
 * check three things: sex stays 0 when none is picked, a submit without an introduction only
 * prompts and stores nothing, and an album picture passes through the crop screen to become the
 * avatar.
 */
package com.beltetec.zhangxunbao.master.bussiness.profileInfo;

import static com.beltetec.zhangxunbao.master.Technician.back;
import static com.beltetec.zhangxunbao.master.Technician.follow;
import static com.beltetec.zhangxunbao.master.Technician.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.MediaStoreStandIn;
import com.beltetec.zhangxunbao.master.Technician;
import com.beltetec.zhangxunbao.master.WeiChatCropActivity;
import com.beltetec.zhangxunbao.master.bussiness.location.LocationActivity;
import com.beltetec.zhangxunbao.master.bussiness.profileManager.ProfileManagerActiviyt;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.master.ui.MyTextEditor;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The technician's own details, with an address picked on the map, and its avatar. */
public class ProfileInfoActivityTest extends AppTestCase {

    /**
     * Posts as the given technician and unwraps the array object, which is the stored profile
     * every test compares against.
     */
    private static JsonObject server(JsonObject tech) throws Exception {
        return Technician.post(tech, "g=user&m=center&a=app_index_work").getAsJsonObject("array");
    }

    @Test
    public void savesTheProfileWithAnAddressPickedOnTheMap() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        ProfileManagerActiviyt centre = Technician.open(ProfileManagerActiviyt.class);
        centre.findViewById(R.id.profile_info).performClick();
        // Reached through the centre rather than opened directly, so returning with back(centre,
        // profile) lands on a live centre that can reload the details.
        ProfileInfoActivity profile = follow(centre, ProfileInfoActivity.class);
        profile.findViewById(R.id.company_info_local).performClick();
        LocationActivity map = follow(profile, LocationActivity.class);
        // Runs the pending location work so the address list is filled before its first row is
        // tapped.
        settle();
        ((RecyclerView) map.findViewById(R.id.rv_address)).getChildAt(0).performClick();
        back(profile, map);
        // the device stands where the location stand-in's defaults put it (Shanghai's Huangpu district)
        assertEquals("上海市 上海市 黄浦区", text(profile, R.id.company_info_quaddress));
        // The street address is whatever the picked row supplied. Here it is only required to be
        // non-empty; the exact value is compared with the stored one later.
        String address = ((MyTextEditor) profile.findViewById(R.id.company_info_address)).getText();
        assertTrue(address, !address.isEmpty());
        ((EditText) profile.findViewById(R.id.company_info_desc)).setText("十年空调维修经验");
        profile.findViewById(R.id.sex_man).performClick();
        // submit is called directly with a null view instead of through a button click.
        profile.submit(null);
        settle();
        back(centre, profile);
        settle();

        JsonObject saved = server(tech);
        assertEquals("上海市 上海市 黄浦区", saved.get("qu_address").getAsString());
        assertEquals(address, saved.get("address").getAsString());
        assertEquals("十年空调维修经验", saved.get("introduction").getAsString());
        // Ticking sex_man stores sex as the string 1.
        assertEquals("1", saved.get("sex").getAsString());
        // ipcode_w comes back as a string and must parse to a nonzero number after a map pick.
        assertTrue(Double.parseDouble(saved.get("ipcode_w").getAsString()) != 0);
        // the profile centre reloaded it: the certification no longer asks for the details
        assertEquals("十年空调维修经验", UserPrefs.getInstance().loadUserInfo().getIntroduction());
    }

    @Test
    public void keepsTheSexUnsetWhenNoneIsPicked() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        ProfileInfoActivity profile = Technician.open(ProfileInfoActivity.class);
        profile.findViewById(R.id.company_info_local).performClick();
        LocationActivity map = follow(profile, LocationActivity.class);
        settle();
        ((RecyclerView) map.findViewById(R.id.rv_address)).getChildAt(0).performClick();
        back(profile, map);
        ((EditText) profile.findViewById(R.id.company_info_desc)).setText("十年空调维修经验");
        profile.submit(null);
        settle();

        JsonObject saved = server(tech);
        assertEquals("十年空调维修经验", saved.get("introduction").getAsString());
        // With no sex button touched, the stored value is 0 rather than empty.
        assertEquals("0", saved.get("sex").getAsString());
    }

    @Test
    public void wantsAnIntroductionFirst() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        ProfileInfoActivity profile = Technician.open(ProfileInfoActivity.class);
        profile.submit(null);
        settle();
        // The prompt asks for a personal introduction, and the stored introduction is still empty,
        // so the check stops the submit before anything is saved.
        assertEquals("✓|请输入个人简介|", Technician.dialog());
        assertEquals("", server(tech).get("introduction").getAsString());
    }

    @Test
    public void changesTheAvatarWithACroppedAlbumPicture() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        MediaStoreStandIn album = MediaStoreStandIn.install();
        ProfileInfoActivity profile = Technician.open(ProfileInfoActivity.class);
        profile.findViewById(R.id.company_info_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The album result is delivered directly as RESULT_OK with a 900 by 600 picture URI, with
        // no picker screen involved.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(album.picture(900, 600)));
        WeiChatCropActivity crop = follow(profile, WeiChatCropActivity.class);
        // The crop screen's buttons are found by position: the content root's first child, then
        // its second child. In that row, the second button is the one whose click leads to the
        // upload checked below.
        LinearLayout buttons = (LinearLayout) ((LinearLayout) ((android.view.ViewGroup) crop.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1);
        buttons.getChildAt(1).performClick();
        back(profile, crop);
        settle();

        String avatar = server(tech).get("avatar").getAsString();
        // The stored avatar is an upload URL under the avatar folder, and the same value must be
        // in the local user info.
        assertTrue(avatar, avatar.startsWith("http://app.service.example/data/upload/avatar/"));
        assertEquals(avatar, UserPrefs.getInstance().loadUserInfo().getAvatar());
        // The profile screen sets its result with the "change user img" extra true.
        assertTrue(shadowOf(profile).getResultIntent().getBooleanExtra("change user img", false));
    }
}
