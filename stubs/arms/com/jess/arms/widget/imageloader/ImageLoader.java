// Stand-in for MVPArms (not served): ImageLoader, loading a GlideImageConfig with Glide 3.
package com.jess.arms.widget.imageloader;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

public class ImageLoader {
    private static final DiskCacheStrategy[] STRATEGIES = {
            DiskCacheStrategy.ALL, DiskCacheStrategy.NONE, DiskCacheStrategy.SOURCE, DiskCacheStrategy.RESULT};

    public void loadImage(Context context, GlideImageConfig config) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(config.url)
                .diskCacheStrategy(STRATEGIES[config.cacheStrategy]).crossFade();
        if (config.placeholder != 0) request.placeholder(config.placeholder);
        if (config.errorPic != 0) request.error(config.errorPic);
        request.into(config.imageView);
    }
}
