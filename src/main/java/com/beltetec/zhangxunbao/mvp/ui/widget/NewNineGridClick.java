/*
 * Opens ImagePreviewActivity when a grid picture is tapped. It first writes each picture's cell
 * size and window position into its ImageInfo, so the preview can start from that spot.
 */
package com.beltetec.zhangxunbao.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Grid adapter whose tap opens the full-screen preview at the tapped picture, each picture
 * carrying its cell's bounds for the zoom-in.
 */
public class NewNineGridClick extends NewGridNineAdapter {

    public NewNineGridClick(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, ExtendsNineGrid nineGridView, int index, List<ImageInfo> imageInfo) {
        for (int i = 0; i < imageInfo.size(); i++) {
            // Pictures past the last cell reuse that last cell: with getMaxSize() 9 and 12
            // pictures, pictures 9 to 11 take cell 8's bounds.
            View cell = nineGridView.getChildAt(Math.min(i, nineGridView.getMaxSize() - 1));
            ImageInfo info = imageInfo.get(i);
            info.imageViewWidth = cell.getWidth();
            info.imageViewHeight = cell.getHeight();
            int[] location = new int[2];
            cell.getLocationInWindow(location);
            info.imageViewX = location[0];
            info.imageViewY = location[1];
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The list itself is cast to Serializable, so it must be a serializable List such as
        // ArrayList.
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
        bundle.putInt("CURRENT_ITEM", index);
        intent.putExtras(bundle);
        // The context must be an Activity for the cast that follows; the zero transition leaves
        // only the preview's own animation.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }
}
