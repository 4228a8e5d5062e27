// Stand-in for FlycoTabLayout (not served): OnTabSelectListener, the real name of obfuscated a.a_2 (its callers
// implement the obfuscated a/b).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener extends com.flyco.tablayout.a.a_2 {
}
