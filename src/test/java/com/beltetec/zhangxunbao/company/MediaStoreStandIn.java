/*
 * Registers a content provider for the "media" authority so that album pictures can exist in
 * tests. install() creates it, and picture() inserts an entry and writes a blank PNG into it
 * through the content resolver. insert() ties each new uri to its own temporary file by
 * registering input and output stream suppliers on Robolectric's shadow resolver. Query, update
 * and delete do nothing, and every entry reports the JPEG type.
 */
package com.beltetec.zhangxunbao.company;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's media store ("media" authority) for the picture tests (both sides): insert makes a picture entry backed by a
 * file, which the content resolver reads and writes as on a device (file streams). A picture put here stands for
 * one in the album.
 */
public class MediaStoreStandIn extends ContentProvider {

    /**
     * Counter for uri suffixes, kept per provider instance. The first insert gets 1.
     */
    private int next;

    public static MediaStoreStandIn install() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    /** A w x h PNG in the album; answers its uri. */
    public Uri picture(int w, int h) {
        Uri uri = insert(Uri.parse("content://media/external/images/media"), new ContentValues());
        // The stream comes from the output supplier that insert registered, so the bytes land in
        // that entry's temp file.
        try (FileOutputStream out = (FileOutputStream) RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            // A new BufferedImage is zero-filled, so this is an all-black w by h image; for
            // example, picture(100, 50) stores a 100x50 PNG.
            ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            Uri item = Uri.withAppendedPath(uri, String.valueOf(++next));
            File file = Files.createTempFile("media", ".img").toFile();
            // The file is removed only when the JVM exits, not after each test.
            file.deleteOnExit();
            // Each read opens a fresh stream from the start of the file, so a picture can be read
            // any number of times.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(item, () -> {
                try {
                    return new FileInputStream(file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            // Each open for writing creates a new FileOutputStream, which truncates and rewrites
            // the same file.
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // The type is image/jpeg even for the PNGs that picture() writes.
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
