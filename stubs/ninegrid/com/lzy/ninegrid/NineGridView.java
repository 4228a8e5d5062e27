// Stand-in for lzy NineGridView (not served): NineGridView, the real name of obfuscated a_2, and its ImageLoader
// joined to a_2.a_3.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class NineGridView extends a_2 {

    public interface ImageLoader extends a_3 {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);

        @Override
        default void a(Context context, ImageView imageView, String url) {
            onDisplayImage(context, imageView, url);
        }

        @Override
        default Bitmap a(String url) {
            return getCacheImage(url);
        }
    }

    public static void setImageLoader(ImageLoader loader) {
        a_2.setImageLoader(loader);
    }
}
