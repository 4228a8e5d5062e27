// Stand-in for AndPermission 1.x's RationaleDialog (not served; the callers never name its type):
// a() = show. An AlertDialog whose buttons resume or cancel the rationale.
package com.yanzhenjie.permission;

import android.app.AlertDialog;
import android.content.Context;

public class RationaleDialog {
    private final AlertDialog.Builder builder;

    RationaleDialog(Context context, final h rationale) {
        builder = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("此功能需要您授予所申请的权限，是否继续？")
                .setPositiveButton("同意", (d, w) -> rationale.resume())
                .setNegativeButton("拒绝", (d, w) -> rationale.cancel());
    }

    public void a() {
        builder.show();
    }
}
