// Stand-in for MVPArms (not served): AppLifecycles under its obfuscated name c.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

public interface c {
    void a(Context base); // attachBaseContext

    void a(Application application); // onCreate

    void b(Application application); // onTerminate
}
