/*
 * One shared instance that configures the RxCache builder by calling a(true) on it.
 */
package com.beltetec.zhangxunbao.app;

import android.content.Context;

final class RxCacheConfig implements com.jess.arms.a.b.f.c {
    private static final RxCacheConfig instance = new RxCacheConfig();

    private RxCacheConfig() {
    }

    public static com.jess.arms.a.b.f.c getInstance() {
        return instance;
    }

    @Override
    public void a(Context context, io.rx_cache2.internal.a_2.a_3 builder) {
        builder.a(true);
    }
}
