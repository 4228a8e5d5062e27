// Stand-in for SmartRefreshLayout (not served): obfuscated DefaultRefreshHeaderCreater.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b {
    e a(Context context, h layout);
}
