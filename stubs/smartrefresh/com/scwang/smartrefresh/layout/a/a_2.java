// Stand-in for SmartRefreshLayout (not served): obfuscated DefaultRefreshFooterCreater.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface a_2 {
    d a(Context context, h layout);
}
