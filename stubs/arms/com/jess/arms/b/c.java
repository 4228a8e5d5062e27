// Stand-in for MVPArms (not served): AppManager under its obfuscated name c; the same type as the
// real-named com.jess.arms.integration.AppManager, which holds the logic.
package com.jess.arms.b;

import android.app.Application;

import com.jess.arms.integration.AppManager;

public final class c extends AppManager {
    public c(Application application) {
        super(application);
    }
}
