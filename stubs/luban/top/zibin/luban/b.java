// Stand-in for Luban under its obfuscated name `b` (not served): a(ctx)=with, a(File)=load,
// a(c)=setCompressListener, a()=launch (compresses on a worker thread, listener called on the main
// thread), b()=get (synchronous). Compression: sampled down to at most 1280 px on the long side and
// written as a quality-60 JPEG into the cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class b {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private File file;
    private c listener;

    protected b(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(File file) {
        this.file = file;
        return this;
    }

    public b a(c listener) {
        this.listener = listener;
        return this;
    }

    public void a() {
        final Handler main = new Handler(Looper.getMainLooper());
        final c l = listener;
        if (l != null) main.post(l::a);
        new Thread(() -> {
            try {
                final File out = b();
                if (l != null) main.post(() -> l.a(out));
            } catch (final Throwable e) {
                if (l != null) main.post(() -> l.a(e));
            }
        }, "luban").start();
    }

    public File b() throws IOException {
        if (file == null || !file.isFile()) throw new IOException("no image file: " + file);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        int side = Math.max(opts.outWidth, opts.outHeight), sample = 1;
        while (side / (sample * 2) >= MAX_SIDE) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        // The image is decoded without reading its EXIF orientation. The library's compressor
        // rotates JPEG images by their orientation tag before writing the output.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
        if (bitmap == null) throw new IOException("not a decodable image: " + file);
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os)) throw new IOException("compress failed: " + file);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
