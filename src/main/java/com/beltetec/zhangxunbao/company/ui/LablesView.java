/*
 * Arranges label buttons in a grid of three equal-width columns separated by an 8dp gap, filling
 * rows left to right. setLabels replaces all children with one LabelButton per string and forwards
 * each button's selection to the registered listener. onMeasure sizes the view to the sum of the
 * row heights when its height is not exact. onLayout then forces each child to the column width.
 */
package com.beltetec.zhangxunbao.company.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.beltetec.zhangxunbao.R;

import java.util.List;

public class LablesView extends ViewGroup {
    /**
     * Gap in pixels between columns and between rows: 8dp truncated to an int, so 16 px at density
     * 2.
     */
    private int itemSpacing;
    /**
     * onLayout subtracts exactly two gaps from the width, which matches three columns.
     */
    private int columnCount = 3;
    /**
     * Recomputed on every measure pass; only the first child of each row adds its height.
     */
    private int contentHeight;

    private OnLabelSelectedListener listener;

    public LablesView(Context context) {
        this(context, null);
    }

    public LablesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public LablesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float density = context.getResources().getDisplayMetrics().density;
        itemSpacing = (int) (8 * density);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * Calling this again discards the previous buttons. The listener field is read when a label is
     * selected, so it can be set before or after this call.
     */
    public void setLabels(List<String> labels) {
        removeAllViews();
        final int size = labels.size();
        for (int i = 0; i < size; ++i) {
            LabelButton labelButton = new LabelButton(getContext());
            labelButton.setItemText(labels.get(i));
            labelButton.setOnSelectedListener(new LabelButton.ItemSelectListener() {
                @Override
                public void onItemSelected(String text) {
                    if (listener != null)
                        listener.onLabelSelected(text);
                }
            });
            addView(labelButton);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Column width: with a measured width of 336 px, no padding and 16 px spacing, (336 - 32)
        // / 3 = 101, which puts the columns at x = 0, 117 and 234.
        final int width = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - 2 * itemSpacing) / columnCount;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        final int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View childView = getChildAt(i);
            // The height from the last measure pass is kept while the width is forced to the
            // column width, so each label keeps its natural height.
            final int height = childView.getMeasuredHeight();
            childView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            final int childWidth = childView.getMeasuredWidth();
            childView.layout(left, top, left + childWidth, top + height);
            // After every third child, the next child starts a new row lower by that third child's
            // height plus one gap.
            if ((i + 1) % columnCount == 0) {
                left = getPaddingLeft();
                top += height + itemSpacing;
            } else {
                left += childWidth + itemSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentHeight = 0;

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);

        int count = getChildCount();
        // Number of children in a partly filled last row; zero means the last row is full.
        int endCount = count % columnCount;
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            final int height2 = child.getMeasuredHeight();
            if (i % columnCount == 0) {
                int lastRowStartIndex;
                if (endCount == 0) {
                    // lastRowStartIndex is one less than the index of the last row's first child,
                    // so i > lastRowStartIndex holds only for that child; with 7 children it is 5,
                    // and only i = 6 skips the gap.
                    lastRowStartIndex = count - 1 - columnCount;
                } else {
                    lastRowStartIndex = count - 1 - endCount;
                }
                if (i > lastRowStartIndex) {
                    contentHeight += height2;
                } else {
                    contentHeight += height2 + itemSpacing;
                }
            }
        }
        // Example: 7 labels of 40 px with a 16 px gap and no padding give 40+16+40+16+40 = 152 px.
        contentHeight += getPaddingTop() + getPaddingBottom();

        // An exact height from the parent wins; otherwise the view reports its content height,
        // even if that exceeds an AT_MOST limit.
        setMeasuredDimension(width, mode == MeasureSpec.EXACTLY ? height : contentHeight);
    }

    public void setOnLableSelectedListener(OnLabelSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnLabelSelectedListener {
        void onLabelSelected(String text);
    }
}
