package com.beltetec.zhangxunbao.company.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;

import java.util.List;

/**
 * Grid of up to nine pictures (three per row, two when there are four). The cells come from a
 * NewGridNineAdapter, the pictures are drawn by the app-wide loader, and a tap goes to the adapter.
 */
public class ExtendsNineGrid extends ViewGroup {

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

    private final int maxSize = 9;
    private final int spacing;
    private int columns = 3;
    private NewGridNineAdapter adapter;

    public ExtendsNineGrid(Context context) {
        this(context, null);
    }

    public ExtendsNineGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader2 loader) {
        imageLoader = loader;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setAdapter(NewGridNineAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        final List<ImageInfo> images = adapter.getImageInfos();
        int count = images == null ? 0 : Math.min(images.size(), maxSize);
        columns = count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.createImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExtendsNineGrid.this.adapter.onImageClick(getContext(), ExtendsNineGrid.this, index, images);
                }
            });
            addView(imageView);
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), imageView, images.get(i).getBigImageUrl());
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * (columns - 1)) / columns;
            int rows = (count + columns - 1) / columns;
            int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            height = cell * rows + spacing * (rows - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
