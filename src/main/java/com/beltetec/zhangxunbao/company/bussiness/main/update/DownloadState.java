package com.beltetec.zhangxunbao.company.bussiness.main.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/** The DownloadManager download of the update apk: its id (-1 when none runs), its file, and the install. */
public class DownloadState {

    public static long downloadId = -1;
    public static String apkUrl;

    /** Opens the installer for the downloaded apk at apkPath. */
    public static void install(Context context, String apkPath) {
        File file = new File(Uri.parse(apkPath).getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.beltetec.zhangxunbao.company.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
