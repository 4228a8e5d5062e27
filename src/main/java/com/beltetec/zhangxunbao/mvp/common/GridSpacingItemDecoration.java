/*
 * Computes horizontal insets for grid cells so the gaps between columns come out even. Each item's
 * column is its adapter position modulo spanCount, and spacing is split across the columns with
 * integer division.
 */
package com.beltetec.zhangxunbao.mvp.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private boolean includeEdge;
    private int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            /*
             * 第position的元素所属下标为column
             */
        int position = parent.getChildAdapterPosition(view);
        // With includeEdge, spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of
        // 30/10, 20/20 and 10/30; without it they get 0/20, 10/10 and 20/0, so two neighbouring
        // cells always add up to 30.
        int column = position % spanCount;

        // only the left and right offsets are set; top and bottom stay untouched
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
            }
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
            }
        }
    }
}
