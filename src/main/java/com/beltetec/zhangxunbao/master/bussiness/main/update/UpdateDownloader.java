package com.beltetec.zhangxunbao.master.bussiness.main.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * State of a DownloadManager download of the update apk: its id (-1 when none runs) and the file
 * it writes, plus the install that DownloadUpdateReceiver starts when it completes.
 */
public class UpdateDownloader {

    public static long downloadId = -1;
    public static String apkPath;

    public static void installApk(Context context, String apkPath) {
        File file = new File(Uri.parse(apkPath).getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, "com.beltetec.zhangxunbao.master.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
