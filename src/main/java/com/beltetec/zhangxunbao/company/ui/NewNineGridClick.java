/*
 * On a tap in the grid, records where each image sits on screen in its ImageInfo and then opens
 * ImagePreviewActivity at the tapped index. The preview opens with no transition animation. The
 * stored bounds let the preview start from the cell positions.
 */
package com.beltetec.zhangxunbao.company.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.io.Serializable;
import java.util.List;

public class NewNineGridClick extends NewGridNineAdapter {
    private int statusBarHeight;

    public NewNineGridClick(Context context, List<ImageInfo> imageInfos) {
        super(context, imageInfos);
    }

    @Override
    protected void onImageClick(Context context, ExtendsNineGrid nineGrid, int index, List<ImageInfo> list) {
        // The top of the window's visible frame is used as the status bar height. The context must
        // be an Activity, or the cast throws ClassCastException.
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        for (int i = 0; i < list.size(); i++) {
            ImageInfo imageInfo = list.get(i);

            View imageView;
            // Images beyond the grid's maximum cell count take the bounds of the last cell. For
            // example, with a maximum of 9 and 12 images, images 9 to 11 all use child 8.
            if (i < nineGrid.getMaxSize()) {
                imageView = nineGrid.getChildAt(i);
            } else {
                imageView = nineGrid.getChildAt(nineGrid.getMaxSize() - 1);
            }
            imageInfo.imageViewWidth = imageView.getWidth();
            imageInfo.imageViewHeight = imageView.getHeight();

            int[] location = new int[2];
            imageView.getLocationInWindow(location);
            imageInfo.imageViewX = location[0];
            // Y is shifted up by the status bar height, so it is measured from the top of the
            // visible frame and not the window.
            imageInfo.imageViewY = location[1] - statusBarHeight;
        }

        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The list is cast to Serializable to fit in the bundle, so the List implementation passed
        // in must be serializable.
        bundle.putSerializable("IMAGE_INFO", (Serializable) list);
        bundle.putInt("CURRENT_ITEM", index);
        intent.putExtras(bundle);
        // The call right after this one, overridePendingTransition(0, 0), removes the default
        // enter and exit animations for this launch.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }
}
