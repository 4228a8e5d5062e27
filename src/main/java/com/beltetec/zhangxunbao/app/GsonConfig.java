/*
 * One shared Gson customizer: makes Gson write null fields and serialize maps with complex keys as
 * arrays of key-value pairs.
 */
package com.beltetec.zhangxunbao.app;

import android.content.Context;

final class GsonConfig implements com.jess.arms.a.b.a_2.a_3 {
    private static final GsonConfig instance = new GsonConfig();

    private GsonConfig() {
    }

    public static com.jess.arms.a.b.a_2.a_3 getInstance() {
        return instance;
    }

    @Override
    public void a(Context context, com.google.gson.GsonBuilder builder) {
        builder.serializeNulls()
                .enableComplexMapKeySerialization();
    }
}
