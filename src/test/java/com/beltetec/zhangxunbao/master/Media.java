package com.beltetec.zhangxunbao.master;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's media store ("media" authority) for the picture tests: insert makes an empty entry (what the camera
 * fills or the crop screen writes), whose streams read and write a file of its own. A picture put here stands for
 * one in the album.
 */
public class Media extends ContentProvider {

    private int next;

    public static Media install() {
        return Robolectric.setupContentProvider(Media.class, "media");
    }

    /** A w x h picture in the album; answers its uri. */
    public Uri picture(int w, int h) throws IOException {
        Uri uri = insert(Uri.parse("content://media/external/images/media"), new ContentValues());
        try (java.io.OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            Uri item = Uri.withAppendedPath(uri, String.valueOf(++next));
            File file = Files.createTempFile("media", ".img").toFile();
            // Streams on the file itself (the resolver reads a FileInputStream, as a device's does).
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(item, () -> {
                try {
                    return new FileInputStream(file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(item, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return item;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
