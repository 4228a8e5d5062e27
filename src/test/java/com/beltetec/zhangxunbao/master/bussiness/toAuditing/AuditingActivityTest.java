/*
 * Tests the certification screen reached from the profile centre through the main screen, run at a
 * 2000dp screen height. The full test logs in, completes the profile, sets an avatar and writes a
 * certificate PNG. It then builds the screen by hand so back can be pressed before the details
 * load, picks the first service item, returns the certificate as an album result and submits. The
 * server then holds jdcate_ids 11, state 1 and one certificate. The second test leaves out the
 * avatar: the centre prompts for one, and the positive button opens the profile screen.
 */
package com.beltetec.zhangxunbao.master.bussiness.toAuditing;

import static com.beltetec.zhangxunbao.master.Technician.back;
import static com.beltetec.zhangxunbao.master.Technician.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Technician;
import com.beltetec.zhangxunbao.master.bussiness.main.MainActivity;
import com.beltetec.zhangxunbao.master.bussiness.profileInfo.ProfileInfoActivity;
import com.beltetec.zhangxunbao.master.bussiness.profileManager.ProfileManagerActiviyt;
import com.beltetec.zhangxunbao.master.bussiness.serverItem.ServerItemActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The technician's certification, reached from the profile centre: service items and certificates. */
@Config(qualifiers = "h2000dp")
public class AuditingActivityTest extends AppTestCase {

    /** The main screen (which reloads the technician's details), then the profile centre's certification row. */
    private static ProfileManagerActiviyt centre() throws Exception {
        MainActivity main = Technician.open(MainActivity.class);
        // Settles before the tap, so the reload has finished when the centre handles the
        // certification row.
        settle();
        main.findViewById(R.id.home_profile_manage).performClick();
        ProfileManagerActiviyt centre = follow(main, ProfileManagerActiviyt.class);
        // This click either starts the certification screen or shows the avatar prompt. Each
        // caller reads whichever one followed.
        centre.findViewById(R.id.to_auditing).performClick();
        return centre;
    }

    @Test
    public void submitsServiceItemsAndACertificate() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        Technician.completeProfile(tech);
        Technician.avatar(tech);
        // A real 40 by 40 PNG, so the path returned as the album result is a readable image.
        File certificate = new File(RuntimeEnvironment.getApplication().getCacheDir(), "certificate.png");
        try (FileOutputStream out = new FileOutputStream(certificate)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ProfileManagerActiviyt centre = centre();
        // back pressed while the details are still loading (the screen is up, their answer not yet run) asks first
        ActivityController<AuditingActivity> opening = Robolectric.buildActivity(AuditingActivity.class,
                shadowOf(centre).getNextStartedActivity()).create().start().resume();
        AuditingActivity auditing = opening.get();
        auditing.onBackPressed();
        assertEquals("当前认证信息还未提交，是否退出？|", Technician.dialog());
        // The negative button keeps the screen open. Making it visible and settling then loads the
        // details, after which submit is enabled.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_nagative_btn).performClick();
        opening.visible();
        settle();
        assertTrue(auditing.findViewById(R.id.submit).isEnabled());

        auditing.findViewById(R.id.server_item_ll).performClick();
        ServerItemActivity items = follow(auditing, ServerItemActivity.class);
        settle();
        ((RecyclerView) items.findViewById(R.id.server_item_recycle_view)).getChildAt(0).performClick();
        items.findViewById(R.id.comfirm).performClick();
        back(auditing, items);
        // After the first item is picked and confirmed, the certification screen lists 空调维修 as its
        // only entry.
        assertEquals("空调维修|", Technician.texts(auditing.findViewById(R.id.server_item_list)));

        ((RecyclerView) auditing.findViewById(R.id.pick_verify_iamge_recycle_view)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album).performClick();
        Intent album = shadowOf(auditing).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(certificate.getPath());
        // The album answer is a string list under select_result holding the certificate's path.
        shadowOf(auditing).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        auditing.findViewById(R.id.submit).performClick();
        // Submit asks for confirmation first. Only after the positive button and settle do the
        // 提交成功 toast and the finish happen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(auditing.isFinishing());

        JsonObject info = Technician.post(tech, "g=user&m=center&a=app_index_work").getAsJsonObject("array");
        // The picked item is stored as jdcate_ids 11.
        assertEquals("11", info.get("jdcate_ids").getAsString());
        assertEquals("1", info.get("state").getAsString());
        assertEquals(1, info.getAsJsonArray("certificate").size());
    }

    @Test
    public void aCompleteProfileWithoutAvatarIsAskedForOne() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        // The profile is completed but no avatar is set, which is what triggers the prompt below.
        Technician.completeProfile(tech);
        ProfileManagerActiviyt centre = centre();
        assertEquals("温馨提示|您尚未上传头像，请先上传头像再编辑认证资料。|去上传|取消|", Technician.dialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        follow(centre, ProfileInfoActivity.class);
    }
}
