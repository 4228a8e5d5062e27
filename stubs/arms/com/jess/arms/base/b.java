// Stand-in for MVPArms (not served): App under its obfuscated name b; a() = getAppComponent.
// Implemented by BaseApplication.
package com.jess.arms.base;

public interface b {
    com.jess.arms.a.a.a_2 a();
}
