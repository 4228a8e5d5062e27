// Stand-in for SmartRefreshLayout (not served): ClassicsFooter, a text line shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends TextView implements d {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setVisibility(View.GONE);
    }

    public ClassicsFooter a(SpinnerStyle style) {   // setSpinnerStyle: Translate, the only style, keeps it below the content
        return this;
    }

    @Override
    public void onStateChanged(boolean active, boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : "正在加载...");
        setVisibility(active || noMoreData ? View.VISIBLE : View.GONE);
    }
}
