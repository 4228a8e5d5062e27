// Stand-in for MVPArms (not served): the real name of the AppComponent; same type as the obfuscated
// com.jess.arms.a.a.a_2, which holds the members.
package com.jess.arms.di.component;

public interface AppComponent extends com.jess.arms.a.a.a_2 {
}
