/*
 * A text view that records its size whenever its layout changes and can hold a drag listener. It
 * declines every touch event.
 */
package com.beltetec.zhangxunbao.company.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class QQBezierView extends AppCompatTextView {
    private float width, height;
    private OnDragListener dragListener;

    public QQBezierView(Context context) {
        this(context, null);
    }

    public QQBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QQBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The new size is stored before the superclass handles the change.
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false consumes no touch, so after ACTION_DOWN this view gets no further events
        // of that gesture and they go to its parents.
        return false;
    }

    public void setOnDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    public interface OnDragListener {
    }
}
