// Stand-in for MVPArms (not served): the strategy that ImageLoader hands each load to; the app's
// GlobalConfiguration sets it on the GlobalConfigModule builder.
package com.jess.arms.widget.imageloader;

import android.content.Context;

public interface BaseImageLoaderStrategy<T> {
    void loadImage(Context context, T config);
}
