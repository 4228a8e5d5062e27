/*
 * Adapts the banner library's image-loading hook to Glide. The banner creates plain ImageViews
 * through createImageView, and displayImage casts the given view back to ImageView. Glide then
 * loads whatever path object it receives into that view.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader23 extends ImageLoader {

    public void loadImage(Context context, Object path, ImageView imageView) {

        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        loadImage(context, path, (ImageView) imageView);
    }


}
