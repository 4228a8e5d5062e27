package com.beltetec.zhangxunbao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Takes the avatar picture: the camera writes to the external cache folder, the album answers
 * with a picture that getImageUri turns into a file: Uri.
 */
public class PhotoUtils {

    public static Uri openCamera(Activity activity, String fileName, int requestCode) {
        // A content: Uri from the manifest's FileProvider: a file: Uri in an intent is refused from Android 7 on.
        Uri uri = FileProvider.getUriForFile(activity, "com.beltetec.zhangxunbao.fileProvider",
                new File(activity.getExternalCacheDir(), fileName));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return uri;
    }

    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static Uri getImageUri(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null || "file".equals(uri.getScheme())) {
            return uri;
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return Uri.fromFile(new File(cursor.getString(0)));
            }
        }
        return null;
    }
}
