/*
 * Holds the context and image list for a nine-image grid and supplies its hooks. createImageView
 * builds center-cropped cells, and onImageClick is an empty default that subclasses override to
 * react to taps.
 */
package com.beltetec.zhangxunbao.company.ui;

import android.content.Context;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;

import java.io.Serializable;
import java.util.List;

public class NewGridNineAdapter implements Serializable {

    protected Context context;
    private List<ImageInfo> imageInfos;

    public NewGridNineAdapter(Context context, List<ImageInfo> imageInfos) {
        this.context = context;
        this.imageInfos = imageInfos;
    }

    /**
     * Each cell is a CropImageView2 scaled with CENTER_CROP, so images fill the cell and are
     * trimmed rather than letterboxed.
     */
    protected ImageView createImageView(Context context) {
        ImageView imageView = new CropImageView2(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }


    /**
     * Does nothing, so a tap has no effect unless a subclass overrides this.
     */
    protected void onImageClick(Context context, ExtendsNineGrid nineGrid, int index, List<ImageInfo> list) {
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }
}
