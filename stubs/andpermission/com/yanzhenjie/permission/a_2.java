// Stand-in for AndPermission 1.x under its obfuscated name `a` (not served): a(Activity) = with,
// a(Context, h) = rationaleDialog, a(Activity, int, String[], int[]) = onRequestPermissionsResult.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static Request a(Activity activity) {
        return new Request(activity);
    }

    public static RationaleDialog a(Context context, h rationale) {
        return new RationaleDialog(context, rationale);
    }

    /**
     * AndPermission 1.x hands results to @PermissionYes/@PermissionNo methods or a PermissionListener
     * of the requester; the callers declare neither, so a result has nobody to go to here.
     */
    public static void a(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
