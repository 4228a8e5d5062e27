/*
 * Base holder for a nine-image grid that keeps the context and image list. Subclasses react to
 * clicks by overriding onImageClick, which does nothing here. createImageView builds each cell as
 * a GridImageView.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.content.Context;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.beltetec.zhangxunbao.master.bussiness.comment.GridImageView;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc   : 九宫格控件的图片适配器基类
 * </pre>
 */
public class NewGridNineAdapter implements Serializable {

    private List<ImageInfo> imageInfos;
    protected Context context;

    public NewGridNineAdapter(Context context, List<ImageInfo> imageInfos) {
        this.context = context;
        this.imageInfos = imageInfos;
    }

    /**
     * Empty by default, so a grid using this base class ignores image clicks.
     */
    protected void onImageClick(Context context, ExtendsNineGrid nineGridView, int index, List<ImageInfo> imageInfoList) {

    }

    protected ImageView createImageView(Context context) {
        GridImageView imageView = new GridImageView(context);
        // CENTER_CROP fills the whole cell and crops whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }
}
