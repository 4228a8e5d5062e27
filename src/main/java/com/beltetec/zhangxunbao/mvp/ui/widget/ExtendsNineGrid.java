/*
 * show replaces all child ImageViews with one per picture, sets columns and hands each URL to the
 * static ImageLoader. onMeasure then sizes every child to the same square cell, and onLayout
 * places child i at column i % columns and row i / columns. columns is the only state passed
 * between these steps, and imageLoader is shared by every grid.
 */
package com.beltetec.zhangxunbao.mvp.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;

import java.util.List;
import java.util.function.Function;
import java.util.function.IntConsumer;

/**
 * Grid of up to nine pictures (three per row, two when there are four). The pictures come from a
 * NewGridNineAdapter and are drawn by the app-wide ImageLoader; a tap goes to the adapter. The
 * merchant and engineer sides' grids extend it with their own adapter and loader types.
 */
public class ExtendsNineGrid extends ViewGroup {

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    /**
     * Static, so one setImageLoader call serves all grids; while it is null, display does nothing
     * and the cells stay empty.
     */
    private static ImageLoader imageLoader;

    /**
     * Converts 3 dp to the pixel gap between cells, for example 6 px at density 2.0.
     */
    private final int spacing;
    private final int maxSize = 9;
    /**
     * Set by show before any child is added; onMeasure and onLayout divide by it only when there
     * are children.
     */
    private int columns;

    public ExtendsNineGrid(Context context) {
        this(context, null);
    }

    public ExtendsNineGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setAdapter(final NewGridNineAdapter adapter) {
        // getImageInfo is called again on each tap, so the click handler receives the adapter's
        // list as it is at that moment.
        show(adapter.getImageInfo(), adapter::generateImageView,
                index -> adapter.onImageItemClick(getContext(), this, index, adapter.getImageInfo()));
    }

    /**
     * Lays out one cell per picture (at most getMaxSize()), made by viewFactory; a tap on cell i
     * calls onClick with i.
     */
    protected void show(List<ImageInfo> images, Function<Context, ImageView> viewFactory, final IntConsumer onClick) {
        removeAllViews();
        // A null list gives 0 cells, and a list of 12 pictures gives 9.
        int count = images == null ? 0 : Math.min(images.size(), maxSize);
        // For example, 4 pictures lay out as 2 × 2, while 5 use 3 columns: a row of 3 and a row of
        // 2.
        columns = count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = viewFactory.apply(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.accept(index);
                }
            });
            addView(imageView);
            display(imageView, images.get(i).getBigImageUrl());
        }
        requestLayout();
    }

    protected void display(ImageView imageView, String url) {
        if (imageLoader != null) {
            imageLoader.onDisplayImage(getContext(), imageView, url);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            // For example, with width 1080, no padding, spacing 6 and 3 columns: (1080 − 12) / 3 =
            // 356 px per cell.
            int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * (columns - 1)) / columns;
            // Rounds up: 5 children in 3 columns give (5 + 2) / 3 = 2 rows, so the height is 356 ×
            // 2 + 6 = 718.
            int rows = (count + columns - 1) / columns;
            int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            height = cell * rows + spacing * (rows - 1) + getPaddingTop() + getPaddingBottom();
        }
        // With no children the height stays 0, so an empty grid takes no vertical space.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // For example, child 4 in 3 columns sits at column 1, row 1, so left = top = 356 + 6 =
            // 362 plus padding.
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
