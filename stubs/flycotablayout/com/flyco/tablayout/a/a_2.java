// Stand-in for FlycoTabLayout (not served): obfuscated OnTabSelectListener.
package com.flyco.tablayout.a;

public interface a_2 {
    void a(int position);   // onTabSelect

    void b(int position);   // onTabReselect
}
