/*
 * Image file helpers. They decode bytes into a Bitmap, reserve and delete a MediaStore JPEG entry
 * for a camera capture, and copy a content Uri to a file under a fixed folder as a JPEG no wider
 * than 760 pixels. saveCompressedImage reads the whole stream with readBytes, decodes it with
 * decodeBitmap, then scales and writes it. Both streams are closed through closeQuietly even when
 * a step fails.
 */
package com.beltetec.zhangxunbao.master.trace;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ImageUtils {
    public static Bitmap decodeBitmap(byte[] data, BitmapFactory.Options opts) {
        Bitmap result = null;
        // Null data gives a null Bitmap, and null options use the decoder's defaults.
        if (data != null) {
            if (opts != null) {
                result = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            } else {
                result = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        }
        return result;
    }

    public static Uri insertImageUri(Context context) {
        // The current time in milliseconds makes the title, and the display name ending in .jpeg,
        // distinct per call.
        String f_name = "takePhoto" + System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, f_name);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, f_name + ".jpeg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        // Returns the Uri of the new empty entry, which a camera intent can write to and deleteUri
        // can remove.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static File saveCompressedImage(Context context, Uri uri, ImageView iv, String fileName) {
        ContentResolver cr = context.getContentResolver();
        String savePath = "/sdcard/zxb/" + fileName;
        File appDir;
        // Stays null only if a failure happens before the File is built. After that it is returned
        // even when a later step fails, because exceptions are only printed, and the file may then
        // be empty.
        File resultFile = null;
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            appDir = new File("/sdcard/zxb");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            resultFile = new File(savePath);
            if (!resultFile.exists()) {
                resultFile.createNewFile();
            }
            fos = new FileOutputStream(savePath);
            fis = (FileInputStream) cr.openInputStream(Uri.parse(uri.toString()));
            // Reads up to 10485760 bytes into memory. Larger input makes readBytes throw, and the
            // catch below prints it.
            byte[] bytes = readBytes(fis, 10485760);
            fis.close();
            Bitmap source = decodeBitmap(bytes, null);
            // scale wide images down to a width of 760 pixels
            float scale = 1;
            if (source.getWidth() > 760) {
                // For an image 1520 pixels wide, scale is 2, giving 760 wide and half the height.
                // Narrower images keep scale 1 and their size.
                scale = source.getWidth() / 760f;
            }
            source = Bitmap.createScaledBitmap(source, (int) (source.getWidth() / scale), (int) (source.getHeight() / scale), true);
            // The resized bitmap, not the decoded original, is what gets written at quality 100
            // and shown in iv.
            source.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            if (iv != null) {
                iv.setImageBitmap(source);
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }
        return resultFile;
    }

    /**
     * Close errors are ignored so that a failure on one stream cannot stop the other from being
     * closed; streams already closed in the try are closed again here.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void deleteUri(Context context, Uri uri) {
        if (uri != null) {
            context.getContentResolver().delete(uri, null, null);
        }
    }

    public static void compressImage(Context context, File file, top.zibin.luban.c listener){
        top.zibin.luban.b.a(context)
                .a(file)
                .a(listener).a();
    }

    /**
     * Copies 4096-byte chunks into a buffer of maxSize bytes. Reading more than maxSize bytes
     * makes put throw BufferOverflowException.
     */
    public static byte[] readBytes(InputStream in, int maxSize) throws IOException {
        int bufSize = 4096;
        byte[] buffer = new byte[bufSize];
        ByteBuffer buf = ByteBuffer.allocate(maxSize);
        int len;
        int count = 0;
        while ((len = in.read(buffer)) != -1) {
            buf.put(buffer, 0, len);
            count += len;
        }
        // flip sets the limit to the bytes written, so get copies exactly count bytes from the
        // start.
        byte[] bytes = new byte[count];
        ((Buffer) buf).flip();
        buf.get(bytes, 0, count);
        return bytes;
    }
}
