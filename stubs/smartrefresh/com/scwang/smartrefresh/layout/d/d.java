// Stand-in for SmartRefreshLayout (not served): obfuscated OnRefreshLoadmoreListener.
package com.scwang.smartrefresh.layout.d;

public interface d extends c, a {
}
