// Stand-in for MVPArms (not served): AppModule under its obfuscated name a_2, with the
// GsonConfiguration hook a_3; builds the app-wide Gson.
package com.jess.arms.a.b;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 {
        void a(Context context, GsonBuilder builder); // configGson
    }

    static Gson gson(Application application, a_3 configuration) {
        GsonBuilder builder = new GsonBuilder();
        if (configuration != null) configuration.a(application, builder);
        return builder.create();
    }
}
