// Stand-in for MVPArms (not served): Preconditions, the real name of com.jess.arms.d.d.
package com.jess.arms.utils;

public final class Preconditions extends com.jess.arms.d.d {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        return a(reference);
    }
}
