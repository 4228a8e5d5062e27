/*
 * Handles a grid image click by opening a full-screen preview. It first records each image's
 * on-screen width, height and position into its ImageInfo, measured against the top of the visible
 * window frame. It then passes the list and the clicked index to the preview activity in a Bundle.
 * The default activity transition is suppressed.
 */
package com.beltetec.zhangxunbao.master.ui;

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

/**
 * <pre>
 *     desc   : 九宫格的点击实现类，不需要点击预览图片的情况下可以不设置
 * </pre>
 */
public class NewNineGridClick extends NewGridNineAdapter {

    /**
     * Top of the visible display frame, refreshed on every click before positions are computed.
     */
    private int windowOffset;

    public NewNineGridClick(Context context, List<ImageInfo> imageInfos) {
        super(context, imageInfos);
    }

    @Override
    protected void onImageClick(Context context, ExtendsNineGrid nineGridView, int index,
                                List<ImageInfo> imageInfoList) {
        // The context is cast to Activity here and below, so a non-Activity context throws
        // ClassCastException.
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        windowOffset = frame.top;
        for (int i = 0; i < imageInfoList.size(); i++) {
            ImageInfo imageInfo = imageInfoList.get(i);
            //这一块是获取到视图中每个imageView的宽高，方便进入预览界面使用“渐变”动画展示
            View imageView;
            // Images past the grid's max size have no cell of their own and take the bounds of the
            // last visible cell; with max 9 and 12 images, images 9 to 11 all use child 8.
            if (i < nineGridView.getMaxSize()) {
                imageView = nineGridView.getChildAt(i);
            } else {
                imageView = nineGridView.getChildAt(nineGridView.getMaxSize() - 1);
            }
            imageInfo.imageViewWidth = imageView.getWidth();
            imageInfo.imageViewHeight = imageView.getHeight();
            int[] points = new int[2];
            imageView.getLocationInWindow(points);
            imageInfo.imageViewX = points[0];
            // Y is the window position minus windowOffset, the top of the visible frame (the status bar).
            imageInfo.imageViewY = points[1] - windowOffset;
        }
        //打开图片预览界面
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so the caller's List implementation must be
        // serializable or the cast fails.
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfoList);
        bundle.putInt("CURRENT_ITEM", index);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

}
