// Stand-in for MVPArms (not served): Preconditions under its obfuscated name d (the real-named
// com.jess.arms.utils.Preconditions extends it).
package com.jess.arms.d;

public class d {
    protected d() {
    }

    // checkNotNull
    public static <T> T a(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }
}
