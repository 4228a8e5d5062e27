// Stand-in for MVPArms (not served): ImageLoader, handing each load to the configured strategy.
package com.jess.arms.widget.imageloader;

import android.content.Context;

import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

public class ImageLoader {
    private final BaseImageLoaderStrategy<GlideImageConfig> strategy;

    public ImageLoader(BaseImageLoaderStrategy<GlideImageConfig> strategy) {
        this.strategy = strategy;
    }

    public void loadImage(Context context, GlideImageConfig config) {
        strategy.loadImage(context, config);
    }
}
