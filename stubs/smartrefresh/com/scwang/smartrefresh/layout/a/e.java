// Stand-in for SmartRefreshLayout (not served): obfuscated RefreshHeader, a view the layout shows while refreshing.
package com.scwang.smartrefresh.layout.a;

public interface e {
    void onStateChanged(boolean active, boolean success);
}
