/*
 * Tests the user details screen opened from the profile tab: changing the nickname, then changing
 * the avatar first from the album and then from the camera. Each change is checked in three
 * places: the stored user in UserManager, the user record fetched again from the server through
 * server(), and what the screens show. The form's fields are found by position under the content
 * view rather than by id, so form() and the child indexes depend on the layout's order.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beltetec.zhangxunbao.AccountUi;
import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** User details (/user/details) from the profile tab: nickname and avatar. */
public class UserDetailsActivityTest extends AppTestCase {

    /**
     * Returns the first child of the activity's content frame, which is the root of the layout set
     * as content; the tests index that root's children.
     */
    private static ViewGroup form(Activity details) {
        return (ViewGroup) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Reads the user back from the server with the stored id and password, so the assertions see
     * what was saved there and not only the local copy.
     */
    private static JsonObject server(User user) throws Exception {
        return Shop.post("user/center/app_index", "user_id_app", user.getId(), "user_pass", user.getUser_pass())
                .getAsJsonObject("array");
    }

    private static Activity fromProfile(Activity main) throws Exception {
        main.findViewById(R.id.rl_user_detalis).performClick();
        settle();
        return Shop.follow();
    }

    @Test
    public void aNewNicknameIsSavedAndShownOnTheProfile() throws Exception {
        Activity main = AccountUi.profileTab("13800000004");
        Activity details = fromProfile(main);
        // Child 1 is the nickname field, the last child is the save button and child 0 is the
        // avatar row; the new account's nickname 用户0004 matches the last four digits of the mobile
        // it was created with.
        EditText nickname = (EditText) form(details).getChildAt(1);
        assertEquals("用户0004", nickname.getText().toString());
        nickname.setText("小李");
        form(details).getChildAt(form(details).getChildCount() - 1).performClick();
        settle();

        // Saving finishes the details screen; the profile's nickname view is then read to show
        // that the main activity picked up the change.
        assertTrue(details.isFinishing());
        User user = UserManager.getInstance(details).getUser();
        assertEquals("小李", user.getUser_nicename());
        assertEquals("小李", server(user).get("user_nicename").getAsString());
        assertEquals("小李", ((TextView) main.findViewById(R.id.tv_nick_name)).getText().toString());
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheAvatar() throws Exception {
        Activity details = fromProfile(AccountUi.profileTab("13800000004"));
        form(details).getChildAt(0).performClick();
        idle();
        // The avatar row opens a material dialog with a list of choices: item 1 leads to the album
        // pick and, later, item 0 to the camera.
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        items.getChildAt(1).performClick();
        settle();
        ShadowActivity.IntentForResult album = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picture = new File(details.getCacheDir(), "me.png");
        // A 40×40 PNG written to the cache directory is returned through a file Uri as the album
        // result, the way a gallery hands back a picked image.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(details).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();

        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        User user = UserManager.getInstance(details).getUser();
        // Locally the avatar is a path to an existing file, while the server holds a URL under its
        // upload folder.
        assertTrue(user.getAvatar(), new File(user.getAvatar()).isFile());
        String fromAlbum = server(user).get("avatar").getAsString();
        assertTrue(fromAlbum.startsWith("http://app.service.example/data/upload/avatar/"));

        // The camera is handed a content: Uri of the app's FileProvider and writes its photo through it.
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form(details).getChildAt(0).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0).performClick();
        settle();
        // The camera intent is only read after both permissions are granted; the test writes the
        // photo itself through the EXTRA_OUTPUT Uri and returns RESULT_OK with null data, so the
        // upload can only come from what was written to that Uri.
        ShadowActivity.IntentForResult camera = shadowOf(details).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream out = details.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(details).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        // The second upload has to change the server's avatar URL, which shows the camera photo
        // replaced the album one.
        assertTrue(!server(user).get("avatar").getAsString().equals(fromAlbum));
    }
}
