/*
 * Covers three paths of the merchant's home screen: what it shows after loading and after a push,
 * changing the avatar through the album and crop screens, and offering and installing a newer
 * release. Each test logs in first. The first test adds bookings that name the company, so the
 * message and order badges have counts. The second grants location and storage permissions and
 * supplies an album picture. The third publishes a release whose package is a few bytes. The
 * button helper finds the crop screen's confirm by its label.
 */
package com.beltetec.zhangxunbao.company.bussiness.main;

import static com.beltetec.zhangxunbao.company.Merchant.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.MediaStoreStandIn;
import com.beltetec.zhangxunbao.company.WeiChatCropActivity;
import com.beltetec.zhangxunbao.company.util.UserSpManager;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The merchant's home screen. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void showsTheMerchantItsBadgesAdsAndNearbyOrders() throws Exception {
        JsonObject boss = login("13800000001");
        as(boss, "user/profile/app_work_edit_post", "company_name", "好修家电");
        JsonObject customer = customer("13800000002");
        as(customer, "user/bespeak/app_bespeak_post", "jdcate_id", "11", "names", "张三", "mobile", "13800000002",
                "address", "人民大道2号", "best_time", "2030-01-02 10:00", "how_oos", "漏水", "user_company_id", boss.get("id").getAsString());
        book(customer, "不制冷");

        // setup() takes the screen through create, start and resume, and settle waits for the
        // loads this starts.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // back from another screen: the ticker is asked again, now that the audit state is stored
        home.pause().stop().restart().start().resume();
        settle();
        Activity main = home.get();

        assertEquals("好修家电", text(main, R.id.company_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_count).getVisibility());
        assertEquals("2", text(main, R.id.message_count)); // the new order's message and the audit's
        assertEquals(View.VISIBLE, main.findViewById(R.id.order_message_count).getVisibility());
        assertEquals("1", text(main, R.id.order_message_count));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_ll).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.loop_ll).getVisibility());
        assertTrue(texts(main.findViewById(R.id.looper_view)), texts(main.findViewById(R.id.looper_view))
                .contains("订单消息： 距离您0米 有空调维修服务订单！"));

        // A push while the home is open: its counts are asked again.
        as(customer, "user/bespeak/app_bespeak_post", "jdcate_id", "11", "names", "张三", "mobile", "13800000002",
                "address", "人民大道3号", "best_time", "2030-01-03 10:00", "how_oos", "漏水", "user_company_id", boss.get("id").getAsString());
        // An empty UMessage is passed, and the badge then rises from 2 to 3, counting the booking
        // made just before.
        PushAgent.getInstance(main).getMessageHandler().dealWithNotificationMessage(main.getApplicationContext(), new UMessage());
        settle();
        assertEquals("3", text(main, R.id.message_count));
    }

    @Test
    public void changesTheAvatarFromTheAlbum() throws Exception {
        login("13800000001");
        // Location and storage are granted up front, so no permission prompt interrupts the album
        // and the upload.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreStandIn media = MediaStoreStandIn.install();
        // A 1200 by 900 picture, whose URI is what the album answers with.
        Uri picture = media.picture(1200, 900);
        Activity main = open(MainActivity.class);
        settle();

        main.findViewById(R.id.user_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album).performClick();
        // The album button starts the picker for a result, and answering it with the picture's URI
        // hands the picture back as a real album would.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
        Activity crop = follow(main, WeiChatCropActivity.class);
        // The crop screen's confirm is found by its label through the button helper, since no id
        // is used for it here.
        button(crop.getWindow().getDecorView(), "确定").performClick();
        // the 10 s location timeout has passed by the time the upload shows its progress: the fix came long before
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        back(main, crop);
        settle();

        // After the clock has moved past the location timeout, the location failure text must not
        // be in the dialog.
        assertFalse(dialog(), dialog().contains("暂时获取不到定位"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String avatar = UserSpManager.getInstance().getUserDetail().getAvatar();
        // The upload stores an absolute avatar URL in the saved user detail, and fetching that URL
        // must answer 200.
        assertTrue(avatar, avatar.startsWith("http://app.service.example/./data/upload/avatar/"));
        HttpURLConnection image = (HttpURLConnection) new URL(avatar).openConnection();
        assertEquals(200, image.getResponseCode());
    }

    @Test
    public void offersANewerVersionAndInstallsIt() throws Exception {
        login("13800000001");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Five bytes serve as the whole package, and the downloaded file is compared with them
        // byte for byte at the end.
        byte[] apk = {80, 75, 3, 4, 20};
        Backend.release("4", "9.9", apk);
        Activity main = open(MainActivity.class);
        settle();
        drain(main);

        // Keeps the last showing AlertDialog found; if there is none, offer stays null and the
        // text check below throws.
        AlertDialog offer = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                offer = (AlertDialog) d;
            }
        }
        assertTrue(texts(offer.getWindow().getDecorView()), texts(offer.getWindow().getDecorView()).contains("有新的版本需要更新"));
        // Accepting the offer downloads the package and starts the install.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved as ZXB_APK in external storage, which is why the storage is set as
        // mounted above.
        assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "ZXB_APK").toPath()));
    }

    /**
     * Depth-first search that returns the first Button, in child order, whose text equals text
     * exactly, or null if the tree has no such button.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                Button b = button(((android.view.ViewGroup) view).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
