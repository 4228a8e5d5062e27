// Stand-in for SmartRefreshLayout 1.0.x (not served): a vertical layout holding its content between a header and a
// footer view. A pull down (content at its top) starts a refresh, a pull up (content at its end) a load-more; each
// calls its listener once and holds the state until finish*. The header and footer come from the default creaters.
// Obfuscated members as the callers spell them (letters on this class differ from h's: covariant returns).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.a.a_2;
import com.scwang.smartrefresh.layout.a.b;
import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.d.c;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static b headerCreater;
    private static a_2 footerCreater;

    private OnRefreshListener refreshListener;
    private com.scwang.smartrefresh.layout.d.a_2 loadmoreListener;
    private boolean refreshing, loading, loadmoreFinished, autoLoadmore;
    private boolean enableRefresh = true, enableLoadmore = true;
    private e header;
    private d footer;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreater(b creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(a_2 creater) {
        footerCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The default creaters are used even when the layout already declares its own header or
        // footer, and content() then counts such a declared view as content; SmartRefreshLayout
        // uses the declared ones and falls back to the creaters only when none is given.
        if (headerCreater != null && (header = headerCreater.a(getContext(), this)) instanceof View) {
            addView((View) header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footerCreater != null && (footer = footerCreater.a(getContext(), this)) instanceof View) {
            addView((View) footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        View content = content();
        if (content != null) content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (autoLoadmore && y > oldY && !v.canScrollVertically(1)) autoLoadmore();
        });
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        float dy = ev.getY() - downY;
        View content = content();
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null
                && (dy > slop && !content.canScrollVertically(-1) || dy < -slop && !content.canScrollVertically(1));
    }

    /**
     * Nothing follows the finger here: the content stays put, and any pull past the touch slop
     * refreshes or loads on release, unlike SmartRefreshLayout, which drags the content and header
     * along and triggers only past the header's height.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY, slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop) p();
            else if (dy < -slop) autoLoadmore();
        }
        return true;
    }

    private boolean autoLoadmore() {
        if (!enableLoadmore || loadmoreFinished || refreshing || loading) return false;
        loading = true;
        if (footer != null) footer.onStateChanged(true, false);
        if (loadmoreListener != null) loadmoreListener.a(this);
        return true;
    }

    public boolean p() {   // autoRefresh
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        if (header != null) header.onStateChanged(true, true);
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout a(c listener) {
        return setOnRefreshListener(listener);
    }

    @Override
    public h b(c listener) {
        return setOnRefreshListener(listener);
    }

    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.d.a_2 listener) {   // setOnLoadmoreListener
        loadmoreListener = listener;
        return this;
    }

    @Override
    public h b(com.scwang.smartrefresh.layout.d.a_2 listener) {
        return a(listener);
    }

    @Override
    public boolean n() {   // isRefreshing
        return refreshing;
    }

    @Override
    public boolean o() {   // isLoading
        return loading;
    }

    public boolean q() {   // isEnableLoadmore
        return enableLoadmore;
    }

    @Override
    public h h(boolean success) {   // finishRefresh(success)
        if (refreshing && header != null) header.onStateChanged(false, success);
        refreshing = false;
        return this;
    }

    @Override
    public h y() {
        return h(true);
    }

    public SmartRefreshLayout l() {   // finishRefresh
        h(true);
        return this;
    }

    /**
     * The success argument is ignored, and the footer only learns loadmoreFinished, unlike
     * SmartRefreshLayout, whose footer is told whether the load succeeded.
     */
    @Override
    public h g(boolean success) {   // finishLoadmore(success)
        loading = false;
        if (footer != null) footer.onStateChanged(false, loadmoreFinished);
        return this;
    }

    @Override
    public h x() {
        return g(true);
    }

    public SmartRefreshLayout m() {   // finishLoadmore
        g(true);
        return this;
    }

    @Override
    public h i(boolean finished) {   // setLoadmoreFinished
        loadmoreFinished = finished;
        if (footer != null) footer.onStateChanged(loading, finished);
        return this;
    }

    public SmartRefreshLayout a(boolean enabled) {   // setEnableLoadmore
        enableLoadmore = enabled;
        return this;
    }

    public SmartRefreshLayout b(boolean enabled) {   // setEnableRefresh
        enableRefresh = enabled;
        return this;
    }

    @Override
    public h j(boolean enabled) {
        return b(enabled);
    }

    public SmartRefreshLayout d(boolean enabled) {   // setEnableAutoLoadmore: scrolling the content to its end loads more
        autoLoadmore = enabled;
        return this;
    }
}
