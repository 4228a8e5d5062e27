/*
 * Draws divider lines between the cells of a grid RecyclerView and reserves room for them around
 * each item, using the theme's android:listDivider drawable. getItemOffsets asks getSpanCount2 for
 * the column count. It then passes that count and the adapter's item count to isLastRow and
 * isLastColumn to decide which edges of a cell get a gap. onDraw paints a strip below and a strip
 * to the right of every attached child, sized by the same drawable. Row and column rules exist
 * only for GridLayoutManager and StaggeredGridLayoutManager.
 */
package com.beltetec.zhangxunbao.master.bussiness.serviceList;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Set once in the constructor. Its intrinsic width and height serve both as the gap reserved
     * in getItemOffsets and as the thickness of each painted strip.
     */
    private Drawable divider;

    private final int[] ATTRS = {android.R.attr.listDivider};

    public GridSpacingItemDecoration(Context mContext) {

        // Index 0 in getDrawable matches the single entry of ATTRS. The TypedArray is recycled
        // right after reading so it goes back to the framework's pool.
        TypedArray a = mContext.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    private int getSpanCount2(RecyclerView parent) {
        // Stays -1 when the layout manager is neither of the two grid types.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Positions count from 0 along each row, so with 4 spans positions 3, 7 and 11 end a
            // row and count as the last column.
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // Lowers childCount to the first position of the final group of spanCount items.
                // With 10 items and 4 spans, (9 % 4) + 1 = 2 items form that group, so the cutoff
                // is 8 and positions 8 and 9 qualify. With 8 items the group is a full 4 and the
                // cutoff is 4.
                childCount = childCount - ((childCount - 1) % spanCount + 1);
                if (pos >= childCount) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Same cutoff rule as the horizontal staggered case in isLastColumn: here the final
            // row, full or partial, starts at this index.
            childCount = childCount - ((childCount - 1) % spanCount + 1);
            if (pos >= childCount) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - ((childCount - 1) % spanCount + 1);
                if (pos >= childCount) {
                    return true;
                }
            } else {
                // In a horizontal staggered grid items fill each column first, so every
                // spanCount-th item ends a column and lies on the last row.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }


    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip covers the child's margin box and reaches one divider width further right,
            // so it also fills the corner where it meets the vertical strip.
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            // Starts just under the child's bottom margin.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Spans the child's full height including margins and sits just past its right margin.
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int left = child.getRight() + params.rightMargin;
            int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int pos, RecyclerView parent) {
        int spanCount = getSpanCount2(parent);
        // Uses the adapter's total item count rather than the attached child count, so the last
        // row and column are judged over the whole data set.
        int childCount = parent.getAdapter().getItemCount();
        // A last-row cell gets only a right gap, and a last-column cell gets only a bottom gap. A
        // cell that is both falls into the first branch. Every other cell gets both gaps.
        if (isLastRow(parent, pos, spanCount, childCount)) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, pos, spanCount, childCount)) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // ItemDecoration.onDraw runs before the item views are drawn, so items paint over any
        // overlap with these strips.
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }
}
