/*
 * A swipe-to-reveal row: dragging left scrolls this layout's own content sideways, up to the
 * measured width of a menu child, to uncover that menu. onTouchEvent moves the scroll position
 * directly while the finger moves. On release it hands the remaining distance to an OverScroller,
 * and computeScroll plays that back frame by frame. The public state field is written by both
 * paths and read on release to choose the snap direction.
 */
package com.beltetec.zhangxunbao.master.ui.swip;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.beltetec.zhangxunbao.R;

/**
 * Scroll X is kept between 0 (closed) and menuWidth (open): the drag code clamps to both ends, and
 * both animations end at one of them.
 */
public class SwipeMenuLayout extends LinearLayout {

    private View menuView;
    /**
     * Read at each layout pass. It is 0 before the first pass, and then isOpen is true at any
     * scroll of zero or more.
     */
    private int menuWidth;
    /**
     * Menu child id from the SwipeMenuLayout styleable. It is 0 when the attribute is absent, and
     * then menuView is never looked up.
     */
    private int menuViewId;
    /**
     * Movement below this distance counts as a tap; it is checked on release.
     */
    private int touchSlop;
    /**
     * X of the last applied move. Each move scrolls by the difference from it, so dragging is
     * incremental.
     */
    private int lastX;
    /**
     * Down position, kept for the whole gesture to tell horizontal from vertical movement and a
     * tap from a swipe.
     */
    private int downX;
    private int downY;
    private OverScroller scroller;

    public int state = 0; // 0 closed, 1 open, 2 opening, 3 closing

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        configuration.getScaledMaximumFlingVelocity();
        configuration.getScaledMinimumFlingVelocity();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout);
        // Index 0 of the styleable array is read as the menu id. The array is recycled straight
        // after, as TypedArray requires.
        menuViewId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
    }

    public boolean isOpen() {
        return getScrollX() >= menuWidth;
    }

    public boolean isClosed() {
        return getScrollX() <= 0;
    }

    public void smoothClose() {
        // Animates from the current offset back to 0 over 300 ms. invalidate schedules the draw
        // that calls computeScroll.
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the animation runs, postInvalidate asks for another frame, so this method is
        // called again until it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        // State is set from position only at the two ends. In between it keeps the opening or
        // closing value set by the touch code.
        if (isOpen()) {
            state = 1;
        } else if (isClosed()) {
            state = 0;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (menuViewId != 0) {
            // Looked up after inflation, when the children exist.
            menuView = findViewById(menuViewId);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Read after measuring, so it reflects this pass's measured menu width.
        menuWidth = menuView.getMeasuredWidth();
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                lastX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Total offset from the down point, positive when the finger moved left.
                int dX = (int) (downX - event.getX());
                int dY = (int) (downY - event.getY());
                // mostly vertical movement is not handled here
                if (Math.abs(dY) > Math.abs(dX)) return false;

                // Step since the last move: positive opens further, negative closes. For example,
                // lastX 300 and current X 280 give 20.
                int newX = (int) (lastX - event.getX());
                if (newX > 0) {
                    state = 2;
                    // Clamp at fully open: with menuWidth 200 and scroll 190, a step of 20 would
                    // reach 210, so the layout is placed at 200 and marked open.
                    if (newX >= menuWidth || getScrollX() + newX >= menuWidth) {
                        newX = menuWidth;
                        scrollTo(newX, 0);
                        state = 1;
                        break;
                    } else {
                        scrollBy(newX, 0);
                    }
                } else if (newX < 0) {
                    state = 3;
                    // Clamp at closed: with scroll 15 and a step of -30 the result would be -15,
                    // so the layout is placed at 0 and marked closed.
                    if (getScrollX() + newX <= 0) {
                        newX = 0;
                        scrollTo(newX, 0);
                        state = 0;
                        break;
                    } else {
                        scrollBy(newX, 0);
                    }
                }
                lastX = (int) event.getX();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Released mid-drag: finish in the last direction. Opening animates the remaining
                // gap, e.g. scroll 120 with menu 200 moves 80 px over 300 ms.
                if (state == 2) {
                    int dis = menuWidth - getScrollX();
                    scroller.startScroll(getScrollX(), 0, dis, 0, 300);
                    invalidate();
                } else if (state == 3) {
                    smoothClose();
                }
                int distance = (int) (downX - event.getX());
                // A tap on a closed row goes to LinearLayout's handling so clicks still work. A
                // swipe, or a tap on an open row, is consumed here.
                if (Math.abs(distance) < touchSlop && isClosed()) {
                    if (super.onTouchEvent(event)) {
                        return true;
                    } else {
                        return false;
                    }
                }
                return true;
        }
        // DOWN and handled MOVE events reach the default handling. What is returned for DOWN
        // decides whether the rest of the gesture is delivered.
        return super.onTouchEvent(event);
    }
}
