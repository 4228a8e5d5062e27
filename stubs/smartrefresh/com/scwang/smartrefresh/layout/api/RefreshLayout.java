// Stand-in for SmartRefreshLayout (not served): RefreshLayout, the real name of obfuscated h.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.h;

public interface RefreshLayout extends h {
}
