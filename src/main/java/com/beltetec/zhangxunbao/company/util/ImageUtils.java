/*
 * Reads, resizes and stores images, and adds or removes media-store image rows. compressAndSave is
 * the main path: it reads all bytes behind a content Uri through readStreamToBytes and decodes
 * them with decodeBitmap. It then scales the bitmap down to at most 760 pixels wide and writes it
 * as JPEG under /sdcard/zxb. createPhotoUri and deleteUri add and remove an external media-store
 * image row.
 */
package com.beltetec.zhangxunbao.company.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ImageUtils {

    /**
     * 将字节数组转换成位图
     */
    public static Bitmap decodeBitmap(byte[] data, BitmapFactory.Options opts) {
        // Null data gives null without decoding, and a null opts falls back to the decode overload
        // without options.
        Bitmap bm = null;
        if (data != null) {
            if (opts != null) {
                bm = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            } else {
                bm = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        }
        return bm;
    }

    public static Uri createPhotoUri(Context context) {
        // The title comes from the current time in milliseconds, so two calls in the same
        // millisecond get the same name.
        String photoName = "takePhoto" + System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, photoName);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, photoName + ".jpeg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
    }

    public static File compressAndSave(Context context, Uri uri, ImageView imageView, String desPath) {
        ContentResolver resolver = context.getContentResolver();
        FileOutputStream fos = null;
        FileInputStream fis = null;
        File compressDir = new File("/sdcard/zxb");
        String dstPath = "/sdcard/zxb/" + desPath;
        File dstFile = null;
        try {
            // The directory and file are created before any stream is opened; an existing file of
            // that name is truncated by FileOutputStream and overwritten.
            if (!compressDir.exists())
                compressDir.mkdirs();
            dstFile = new File(dstPath);
            if (!dstFile.exists())
                dstFile.createNewFile();
            fos = new FileOutputStream(dstPath);
            fis = (FileInputStream) resolver.openInputStream(Uri.parse(uri.toString()));
            // At most 10 MiB (10 485 760 bytes) is read; a longer stream makes readStreamToBytes
            // throw, and the catch below absorbs that.
            byte[] source = ImageUtils.readStreamToBytes(fis, 1024 * 1024 * 10);
            fis.close();

            Bitmap bitmap = decodeBitmap(source, null);
            float scaleFactor;
            int compressBitmapSize = 760;
            if (bitmap.getWidth() <= compressBitmapSize) {
                scaleFactor = 1;
            } else {
                // Example: a 1520×1140 bitmap gets scaleFactor 2.0 and becomes 760×570; both sides
                // are divided by the same factor, so the aspect ratio is kept.
                scaleFactor = (float) bitmap.getWidth() / compressBitmapSize;
            }

            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scaleFactor),
                    (int) (bitmap.getHeight() / scaleFactor), true);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException ignored) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException ignored) {
            }
        }
        return dstFile;
    }

    public static void deleteUri(Context context, Uri uri) {
        if (uri != null)
            context.getContentResolver().delete(uri, null, null);
    }

    public static void compressImageFile(Context context, File file, top.zibin.luban.c listener) {

        top.zibin.luban.b.a(context).a(file).a(listener).a();
    }

    /**
     * 读输入流中数据
     *
     * @param maxInStrBytes 最大能读的字节数
     */
    public static byte[] readStreamToBytes(InputStream inStream, int maxInStrBytes) throws IOException {
        byte[] buffer = new byte[1024 * 4];
        // The buffer is sized once from maxInStrBytes, so a stream longer than that makes put
        // throw BufferOverflowException.
        ByteBuffer bf = ByteBuffer.allocate(maxInStrBytes);
        int len = 0;
        int ix = 0;
        while ((len = inStream.read(buffer)) != -1) {
            bf.put(buffer, 0, len);
            ix += len;
        }

        byte[] data = new byte[ix];
        // flip sets the limit to the bytes written and the position to 0, so get copies exactly
        // the ix bytes that were read.
        bf.flip();
        bf.get(data, 0, ix);
        return data;
    }
}
