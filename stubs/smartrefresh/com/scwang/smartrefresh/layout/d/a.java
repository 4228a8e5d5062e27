// Stand-in for SmartRefreshLayout (not served): OnLoadmoreListener as some callers spell it (d.a for d.a_2).
package com.scwang.smartrefresh.layout.d;

public interface a extends a_2 {
}
