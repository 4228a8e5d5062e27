/*
 * Lays out label buttons in a fixed three-column grid with 8 dp gaps, and reports a tapped label's
 * text to one listener. setLabels rebuilds the children, onMeasure sums row heights for the
 * wrapped height, and onLayout forces each child to one column width and places it row by row.
 * Each row's height is taken from a single child, so rows assume children of equal height.
 */
package com.beltetec.zhangxunbao.master.ui;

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

    private int columns = 3;
    private int horizontalSpacing;

    public LablesView(Context context) {
        this(context, null);
    }

    public LablesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public LablesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 8 dp converted to pixels, used as both column gap and row gap, e.g. 24 px at density 3.
        horizontalSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0, size = labels.size(); i < size; i++) {
            LabelButton b = new LabelButton(getContext());
            b.setItemText(labels.get(i));
            // The listener field is read at click time, so it may be set before or after
            // setLabels.
            b.setOnSelectedListener(new LabelButton.ItemSelectedListener() {
                @Override
                public void onItemSelected(String item) {
                    if (selectedListener != null) {
                        selectedListener.onLabelSelected(item);
                    }
                }
            });
            addView(b);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();

        // Three columns share the width minus two gaps: 1080 px with no padding and 24 px gaps
        // gives (1080 - 48) / 3 = 344 px.
        int width = (this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight() -
                horizontalSpacing * 2) / columns;
        childLeft = getPaddingLeft();
        childTop = getPaddingTop();

        for (int i = 0, pos = 0, len = getChildCount(); i < len; i++, pos++) {
            View v = getChildAt(i);
            int h = v.getMeasuredHeight();
            // Re-measured to exactly the column width, keeping the height found in onMeasure.
            v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            int w = v.getMeasuredWidth();
            v.layout(childLeft, childTop, childLeft + w, childTop + h);
            // After the third child of a row, pos is set to -1 so the loop increment makes it 0, x
            // returns to the left padding, and y drops by this child's height plus the gap.
            if ((pos + 1) % columns == 0) {
                pos = -1;
                childLeft = getPaddingLeft();
                childTop += horizontalSpacing + h;
            } else {
                childLeft += horizontalSpacing + w;
            }
        }
    }

    private int contentHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentHeight = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);

        int len = getChildCount();
        int residue = len % columns;
        for (int i = 0; i < len; i++) {
            View v = getChildAt(i);
            measureChild(v, widthMeasureSpec, heightMeasureSpec);
            int h = v.getMeasuredHeight();
            if (i % columns == 0) {
                // Only the first child of each row adds height, and each row but the last also
                // adds a gap: with 7 children the threshold is 7 - 1 - 1 = 5, so rows at 0 and 3
                // add gap plus height and the row at 6 adds height only; with 6 children it is 2,
                // so only row 0 gets a gap.
                if (i > (residue == 0 ? len - 1 - columns : len - 1 - residue)) {
                    contentHeight += h;
                } else {
                    contentHeight += horizontalSpacing + h;
                }
            }
        }
        contentHeight += getPaddingTop() + getPaddingBottom();
        // Width always takes the spec size; height takes it only in EXACTLY mode, otherwise the
        // content height, which with no children is just the padding.
        setMeasuredDimension(width, mode == MeasureSpec.EXACTLY ? height : contentHeight);
    }

    public interface OnLableSelectedListener {
        void onLabelSelected(String item);
    }

    private OnLableSelectedListener selectedListener;

    public void setOnLableSelectedListener(OnLableSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
}
