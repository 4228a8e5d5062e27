package com.beltetec.zhangxunbao.company.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The merchant side's picture grid: the customer side's grid fed by this package's
 * NewGridNineAdapter and drawn by this side's loader.
 */
public class ExtendsNineGrid extends com.beltetec.zhangxunbao.mvp.ui.widget.ExtendsNineGrid {

    public interface ImageLoader2 {
        void onDisplayImage(Context context, ImageView imageView, String url);
    }

    /** The same loader under the name CompanyApplication implements. */
    public interface NineGridImageLoader extends ImageLoader2 {
        void loadImage(Context context, ImageView imageView, String url);

        @Override
        default void onDisplayImage(Context context, ImageView imageView, String url) {
            loadImage(context, imageView, url);
        }
    }

    private static ImageLoader2 imageLoader;

    public ExtendsNineGrid(Context context) {
        super(context);
    }

    public ExtendsNineGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setImageLoader(ImageLoader2 loader) {
        imageLoader = loader;
    }

    public void setAdapter(final NewGridNineAdapter adapter) {
        show(adapter.getImageInfos(), adapter::createImageView,
                index -> adapter.onImageClick(getContext(), this, index, adapter.getImageInfos()));
    }

    @Override
    protected void display(ImageView imageView, String url) {
        if (imageLoader != null) {
            imageLoader.onDisplayImage(getContext(), imageView, url);
        }
    }
}
