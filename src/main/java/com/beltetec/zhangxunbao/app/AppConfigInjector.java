package com.beltetec.zhangxunbao.app;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jess.arms.widget.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

/**
 * 图片加载策略: ImageLoader 的每次加载交给 Glide
 */
public class AppConfigInjector implements BaseImageLoaderStrategy<GlideImageConfig> {
    private static final DiskCacheStrategy[] STRATEGIES = {
            DiskCacheStrategy.ALL, DiskCacheStrategy.NONE, DiskCacheStrategy.SOURCE, DiskCacheStrategy.RESULT};

    public static AppConfigInjector of(com.jess.arms.b.e configModule) {
        return new AppConfigInjector();
    }

    @Override
    public void loadImage(Context context, GlideImageConfig config) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(config.url)
                .diskCacheStrategy(STRATEGIES[config.cacheStrategy]).crossFade();
        if (config.placeholder != 0) request.placeholder(config.placeholder);
        if (config.errorPic != 0) request.error(config.errorPic);
        request.into(config.imageView);
    }
}
