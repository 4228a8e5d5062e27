// Stand-in for AndPermission 1.x Rationale under its obfuscated name `h` (not served): lets a
// rationale dialog go on with the request or drop it.
package com.yanzhenjie.permission;

public interface h {
    void resume();

    void cancel();
}
