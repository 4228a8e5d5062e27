// Stand-in for lzy NineGridView (not served): obfuscated NineGridView, of which the callers use the app-wide image
// loader (set once, used by the preview screen).
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class a_2 {
    private static a_3 imageLoader;

    public interface a_3 {   // ImageLoader
        void a(Context context, ImageView imageView, String url);   // onDisplayImage

        Bitmap a(String url);                                       // getCacheImage
    }

    public static void setImageLoader(a_3 loader) {
        imageLoader = loader;
    }

    public static a_3 getImageLoader() {   // read by preview.ImagePreviewActivity
        return imageLoader;
    }
}
