// Stand-in for mcxtzhang SuspensionIndexBar (not served): obfuscated SuspensionDecoration, a RecyclerView decoration
// that draws a title bar (the item's suspension tag) above the first item of each tag, and keeps the current
// item's title pinned at the top of the list.
package com.mcxtzhang.indexlib.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public class b extends RecyclerView.ItemDecoration {
    private final Paint bg = new Paint(), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends com.mcxtzhang.indexlib.IndexBar.a.b> datas;
    private int titleHeight, headerViewCount;

    public b(Context context, List<? extends com.mcxtzhang.indexlib.IndexBar.a.b> datas) {
        this.datas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        text.setTextSize(16 * density);
        text.setColor(0xFF999999);
        bg.setColor(0xFFEEEEEE);
    }

    public b a(int titleHeight) {      // setmTitleHeight
        this.titleHeight = titleHeight;
        return this;
    }

    public b b(int color) {            // setColorTitleBg
        bg.setColor(color);
        return this;
    }

    public b c(int color) {            // setColorTitleFont
        text.setColor(color);
        return this;
    }

    public b d(int size) {             // setTitleFontSize
        text.setTextSize(size);
        return this;
    }

    public b e(int headerViewCount) {  // setHeaderViewCount
        this.headerViewCount = headerViewCount;
        return this;
    }

    public b a(List<? extends com.mcxtzhang.indexlib.IndexBar.a.b> datas) {   // setmDatas
        this.datas = datas;
        return this;
    }

    private boolean startsGroup(int position) {
        if (datas == null || position < 0 || position >= datas.size() || !datas.get(position).isShowSuspension()) return false;
        String tag = datas.get(position).getSuspensionTag();
        return tag != null && (position == 0 || !tag.equals(datas.get(position - 1).getSuspensionTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view) - headerViewCount) ? titleHeight : 0, 0, 0);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int bottom, String tag) {
        c.drawRect(parent.getPaddingLeft(), bottom - titleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, bg);
        Paint.FontMetrics fm = text.getFontMetrics();
        c.drawText(tag, parent.getPaddingLeft() + titleHeight / 3f, bottom - titleHeight / 2f - (fm.ascent + fm.descent) / 2, text);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child) - headerViewCount;
            if (startsGroup(position)) drawTitle(c, parent, child.getTop(), datas.get(position).getSuspensionTag());
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || datas == null) return;
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() - headerViewCount;
        if (position < 0 || position >= datas.size() || !datas.get(position).isShowSuspension()) return;
        String tag = datas.get(position).getSuspensionTag();
        // The pinned title stays fixed at the top in this stub. The library's SuspensionDecoration
        // pushes it upward as the next group's first item scrolls into the title band.
        if (tag != null) drawTitle(c, parent, parent.getPaddingTop() + titleHeight, tag);
    }
}
