/*
 * Holds a context and a list of ImageInfo for a nine-image grid, with two overridable hooks: an
 * item-click handler that does nothing by default and an image-view factory whose default view is
 * set to CENTER_CROP so it fills its bounds.
 */
package com.beltetec.zhangxunbao.mvp.ui.widget;

import android.content.Context;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.b;

import java.io.Serializable;
import java.util.List;

public class NewGridNineAdapter implements Serializable {
    protected Context context;
    private List<ImageInfo> imageInfo;

    protected void onImageItemClick(Context context, ExtendsNineGrid nineGridView, int index, List<ImageInfo> imageInfo) {

    }

    protected ImageView generateImageView(Context context) {
        b imageView = new b(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public NewGridNineAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /**
     * Replaces only the list reference; no view is refreshed here.
     */
    public void setImageInfoList(List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }
}
