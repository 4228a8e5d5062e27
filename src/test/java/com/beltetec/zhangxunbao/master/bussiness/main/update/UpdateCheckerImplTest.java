/*
 * Checks the update flow on the technician's main screen. While the server's version equals the
 * installed one, no prompt appears. After a newer release is published, confirming the prompt
 * downloads the file to external storage and starts the package installer on it.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.master.Technician;
import com.beltetec.zhangxunbao.master.bussiness.main.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The main screen checks the technician app's version, downloads a newer one and hands it to the installer. */
public class UpdateCheckerImplTest extends AppTestCase {

    @Test
    public void downloadsAndInstallsANewerVersion() throws Exception {
        Technician.login("13900000001");
        // External storage is marked mounted because the download is written under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Technician.open(MainActivity.class);
        settle();
        // the server's version is the installed 1.0: nothing to update
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Publishes version 1.1 for type 3 with a small byte payload, so the downloaded content
        // can be compared exactly.
        Backend.release("3", "1.1", "zxb 1.1".getBytes(StandardCharsets.UTF_8));
        MainActivity main = Technician.open(MainActivity.class);
        settle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The prompt holds a title, the message and a single confirm button, with no cancel
        // button.
        assertEquals("提示|有新的版本需要更新，点击“确定”进行更新|确定|", Technician.texts(ask.getWindow().getDecorView()));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The file named ZXB_APK sits directly under the external storage root.
        File apk = new File(Environment.getExternalStorageDirectory(), "ZXB_APK");
        assertEquals("zxb 1.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at a content URI from the app's file provider and is typed as
        // an Android package.
        assertEquals("com.beltetec.zhangxunbao.master.fileProvider", install.getData().getAuthority());
    }
}
