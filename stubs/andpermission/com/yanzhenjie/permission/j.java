// Stand-in for AndPermission 1.x RationaleListener under its obfuscated name `j` (not served):
// a(requestCode, rationale) = showRequestPermissionRationale.
package com.yanzhenjie.permission;

public interface j {
    void a(int requestCode, h rationale);
}
