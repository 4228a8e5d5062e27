// Stand-in for SmartRefreshLayout (not served): obfuscated RefreshFooter, a view the layout shows while loading.
package com.scwang.smartrefresh.layout.a;

public interface d {
    void onStateChanged(boolean active, boolean noMoreData);
}
