/*
 * Draws dividers between the cells of a RecyclerView that uses a grid or staggered grid layout,
 * taking the drawable from the theme's listDivider attribute. getItemOffsets reserves space to the
 * right of and below each item. It drops the bottom space for items the helpers place in the last
 * row and the right space for items in the last column. The helpers judge this from the adapter
 * position, the span count and the adapter's total item count. onDraw then paints the drawable
 * below and to the right of every attached child. All sizes come from the drawable's intrinsic
 * width and height.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single theme attribute is resolved, so index 0 in the constructor reads it.
     */
    private final int[] attrs = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    public GridDividerDecoration(Context context) {
        // The TypedArray is recycled once the drawable has been read out.
        TypedArray a = context.obtainStyledAttributes(attrs);
        divider = a.getDrawable(0);
        a.recycle();
    }

    //获取RecyclerView spanCount
    private int getSpanCount3(RecyclerView parent) {
        // Any other layout manager keeps -1, and both edge checks then return false, because they
        // only test grid and staggered managers.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    // 判断是否为最后一列
    private boolean isRightEdge(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With spanCount 3, positions 2, 5 and 8 end a row.
            if ((pos + 1) % spanCount == 0) { //如果是最后
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) { //如果是最后
                    return true;
                }
            } else {
                // In a horizontal staggered grid the spans are rows, so the last column holds the
                // final group of up to spanCount items. With 7 items and span 3, 7 - (6 % 3 + 1) =
                // 6, so only position 6 counts.
                childCount = childCount - ((childCount - 1) % spanCount + 1);
                if (pos >= childCount) //如果是最后一列
                    return true;
            }
        }
        return false;
    }

    //判断是否为最后一行
    private boolean isBottomEdge(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Subtracting the size of the final partial row gives the first index of the last row.
            // With 7 items and span 3 the threshold is 6; with 9 items it is also 6, covering
            // positions 6, 7 and 8.
            childCount = childCount - ((childCount - 1) % spanCount + 1);
            if (pos >= childCount)//如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - ((childCount - 1) % spanCount + 1);
                //如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else {
                //如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            //为整个item添加底部dividerDrawable
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The bottom divider reaches one divider width past the child's right margin, so it
            // also fills the corner where it meets the vertical divider.
            final int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);//item底部Divider的bounds
            divider.draw(c);
        }
    }

    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The vertical divider starts at the child's right margin edge and spans the child's
            // height including its vertical margins.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount3(parent);
        // The adapter's total count is used, not the number of attached children, so edges are
        // judged on the whole data set.
        int childCount = parent.getAdapter().getItemCount();
        // The bottom check runs first, so an item in both the last row and the last column keeps a
        // right offset and loses only its bottom offset.
        if (isBottomEdge(parent, itemPosition, spanCount, childCount)) {
            //如果是最后一行，则不需要绘制底部
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isRightEdge(parent, itemPosition, spanCount, childCount)) {
            //如果是最后一列，则不需要绘制右边
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints before the item views, so the items draw over any overlap with the
        // dividers.
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

}
