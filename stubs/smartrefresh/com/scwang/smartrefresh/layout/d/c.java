// Stand-in for SmartRefreshLayout (not served): obfuscated OnRefreshListener, joined to the real-named one.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface c extends OnRefreshListener {
    void a_(h refreshLayout);

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        a_(refreshLayout);
    }
}
