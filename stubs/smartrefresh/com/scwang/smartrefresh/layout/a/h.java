// Stand-in for SmartRefreshLayout (not served): obfuscated RefreshLayout, the members the callers use.
package com.scwang.smartrefresh.layout.a;

public interface h {
    h b(com.scwang.smartrefresh.layout.d.c listener);      // setOnRefreshListener

    h b(com.scwang.smartrefresh.layout.d.a_2 listener);    // setOnLoadmoreListener

    boolean n();                                            // isRefreshing

    boolean o();                                            // isLoading

    h y();                                                  // finishRefresh

    h x();                                                  // finishLoadmore

    h h(boolean success);                                   // finishRefresh(success)

    h g(boolean success);                                   // finishLoadmore(success)

    h i(boolean finished);                                  // setLoadmoreFinished

    h j(boolean enabled);                                   // setEnableRefresh
}
