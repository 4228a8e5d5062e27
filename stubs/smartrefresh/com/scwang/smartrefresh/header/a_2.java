// Stand-in for SmartRefreshHeader (not served): obfuscated default header, a text line shown while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.e;

public class a_2 extends TextView implements e {

    public a_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setVisibility(View.GONE);
    }

    public a_2 a(boolean showWave) {   // setShowBezierWave: a tinted band behind the text
        setBackgroundColor(showWave ? 0x1F000000 : 0);
        return this;
    }

    @Override
    public void onStateChanged(boolean active, boolean success) {
        setText(active ? "正在刷新..." : success ? "刷新完成" : "刷新失败");
        setVisibility(active ? View.VISIBLE : View.GONE);
    }
}
