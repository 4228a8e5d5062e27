/*
 * Implements the image picker library's ImageLoader with Glide, loading local files by wrapping
 * each path in a file Uri. Both methods cache every variant on disk. Only the thumbnail method
 * sets a default image for the placeholder and for load errors, so a preview shows nothing until
 * it is decoded. The requested width and height are not passed to Glide, which sizes the load from
 * the target view.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.beltetec.zhangxunbao.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {


    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

}
