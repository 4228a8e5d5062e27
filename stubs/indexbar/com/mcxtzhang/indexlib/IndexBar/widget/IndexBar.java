// Stand-in for mcxtzhang SuspensionIndexBar (not served): IndexBar, a vertical strip of index letters (A-Z and #,
// or with real index only the tags the data has, in data order). Touching a letter shows it in the hint view and
// scrolls the list to the first item with that tag (after the header views).
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.a.b;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.List;

public class IndexBar extends View {
    private static final String ALL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final IndexBarDataHelper dataHelper = new IndexBarDataHelper();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexes = new ArrayList<>();
    private List<? extends b> sourceDatas = new ArrayList<>();
    private TextView hint;
    private boolean needRealIndex;
    private LinearLayoutManager layoutManager;
    private int headerViewCount;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size, color and pressed background are fixed in code here and the attribute set is
        // only passed on. The library's IndexBar reads its text size and pressed background from
        // custom layout attributes.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF666666);
        for (char c : ALL.toCharArray()) indexes.add(String.valueOf(c));
    }

    public IndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    public IndexBar a(TextView hintView) {          // setmPressedShowTextView
        hint = hintView;
        return this;
    }

    public IndexBar a(boolean needRealIndex) {      // setNeedRealIndex
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar a(LinearLayoutManager manager) { // setmLayoutManager
        layoutManager = manager;
        return this;
    }

    public IndexBar a(int headerViewCount) {        // setHeaderViewCount
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBar a(List<? extends b> datas) {   // setmSourceDatas
        sourceDatas = datas;
        dataHelper.convert(datas);
        if (needRealIndex) {
            indexes.clear();
            for (b item : datas) {
                if (item.getBaseIndexTag() != null && !indexes.contains(item.getBaseIndexTag())) indexes.add(item.getBaseIndexTag());
            }
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) return;
        float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexes.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            float y = getPaddingTop() + gap * i + gap / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(0);
            if (hint != null) hint.setVisibility(GONE);
            return true;
        }
        setBackgroundColor(0x22000000);
        float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexes.size();
        int i = Math.max(0, Math.min(indexes.size() - 1, (int) ((event.getY() - getPaddingTop()) / gap)));
        String tag = indexes.get(i);
        if (hint != null) {
            hint.setVisibility(VISIBLE);
            hint.setText(tag);
        }
        for (int p = 0; layoutManager != null && p < sourceDatas.size(); p++) {
            if (tag.equals(sourceDatas.get(p).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(p + headerViewCount, 0);
                break;
            }
        }
        return true;
    }
}
