/*
 * Draws the theme's list divider as lines below and to the right of each RecyclerView child and
 * reserves matching offsets. getItemOffsets asks getSpanCount4, isLastRow and isLastColumn where
 * an item sits, using its adapter position and the adapter's item count, and picks which offsets
 * to reserve from the answer; onDraw then paints lines for the attached children. Rows and columns
 * are worked out differently for grid, vertical staggered and horizontal staggered layouts.
 */
package com.beltetec.zhangxunbao.mvp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    // 在style中取有预定义的属性使用的类
    private final int[] ATTRS = new int[]{android.R.attr.listDivider};
    // 内置分割线
    private Drawable divider;

    /**
     * The divider is read once from the context's theme; ATTRS has a single entry, so index 0 is
     * that listDivider drawable.
     */
    public SpacesItemDecoration(Context context) {
        // 获取分割线的数据
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray is recycled right after reading and must not be used past this point.
        a.recycle();
    }

    // 获取列数
    private int getSpanCount4(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // 获取布局管理器
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other layout manager, such as LinearLayoutManager, leaves -1; isLastRow and
        // isLastColumn then return false, so every item gets both offsets.
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    // 是否是最后一列
    private boolean isLastColumn(RecyclerView parent, int viewPosition, int spanCount, int childCount) {
        // 获取布局管理器
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Positions are treated as filling rows left to right, so an item ends its row when
        // position + 1 is a multiple of spanCount; with 2 spans, positions 1, 3 and 5 are last in
        // their row.
        if (layoutManager instanceof GridLayoutManager) {
            // 0 1
            // 2 3
            // 4 5
            if ((viewPosition + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // 0 1
                // 2 3
                // 4 5
                if ((viewPosition + 1) % spanCount == 0) {
                    return true;
                }
            }
            else {
                // 0 2 4
                // 1 3 5
                // 下标大于最后一行第一个
                if (viewPosition >= childCount - ((childCount - 1) % spanCount + 1)) {
                    // Horizontal staggered grids fill columns top to bottom, so the last column
                    // starts at childCount - childCount % spanCount, or at childCount - spanCount
                    // when that remainder is 0. With 7 items and 2 spans that is 6; with 6 items it is 4.
                    return true;
                }
            }
        }
        return false;
    }

    // 是否是最后一行
    private boolean isLastRow(RecyclerView parent, int viewPosition, int spanCount, int childCount) {
        // The last-row threshold is childCount minus the size of the final row, which is
        // (childCount - 1) % spanCount + 1.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With 7 items and 3 spans the threshold is 6, so only item 6 is in the last row; with
            // 9 items it is 6, so items 6 to 8 are in the last row.
            if (viewPosition >= childCount - ((childCount - 1) % spanCount + 1)) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (viewPosition >= childCount - ((childCount - 1) % spanCount + 1)) {
                    return true;
                }
            }
            // StaggeredGridLayoutManager 且横向滚动
            else {
                // A horizontal staggered grid fills each column top to bottom, so the item that
                // ends a column is in the bottom row; with 2 spans, positions 1, 3 and 5 are in
                // the last row.
                if ((viewPosition + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 绘制横向的Decoration线条
     * 获取的是每个Decoration控件的Top位置
     * 最后一行的每个Decoration控件bottom也可以绘制
     * eg:
     * 0   1   2
     * 3   4   5
     * 6
     * <p>
     * 0   1   2
     * 3   4   5
     * 6   7   8
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Iterates only the attached children, not the whole adapter, and checks no positions, so
        // every visible child gets a line along its bottom edge.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // 获取所有子控件
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // 确定绘制位置,在子控件的下边绘制
            final int left = child.getLeft() - params.leftMargin;
            // The line is extended by the divider's width so it also spans the vertical line drawn
            // at the child's right, and the corners meet.
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();

            // The line starts below the child's bottom margin, inside the offset that
            // getItemOffsets reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }


    /**
     * 绘制纵向的线条
     * 获取的是每个子空间的right数据
     * 所以最后一列会有右边界的位移
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // Draws a line as tall as the child, margins included, just past its right margin; like
        // drawHorizontal, it draws one for every attached child.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }


    /**
     * 测量要绘制的控件偏离出来的位置
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // This is the older overload, which receives the adapter position directly, and childCount
        // here is the adapter's item count, not the attached views that the drawing methods count.
        // The last-row test runs first, so an item in both the last row and the last column gets
        // only a right offset; with 3 spans and 9 items, item 8 gets a right offset only, item 5 a
        // bottom offset only, and item 4 both.
        final int spanCount = getSpanCount4(parent);
        // 子控件的个数
        final int childCount = parent.getAdapter().getItemCount();
        // 如果我们的位置在最后一行
        if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            // 如果在最后一行,那么右侧仍然需要绘制竖直线
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            // 如果在最后一列,那么只需要去绘制底部的分割线
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
        // 如果不是在最后一行也没有在最后一列,则需要去绘制下方和右方的偏移量
        else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }

    /**
     * 绘制分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints before the children themselves, so the lines sit beneath the item views;
        // horizontal lines go first and vertical lines are painted over them.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
