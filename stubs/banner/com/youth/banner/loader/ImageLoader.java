// Stand-in for youth Banner 1.4 (not served): ImageLoader, the app's way to make and fill a banner page.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, View imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
