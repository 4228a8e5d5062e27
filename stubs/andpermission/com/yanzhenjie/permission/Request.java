// Stand-in for AndPermission 1.x's request builder (not served; the callers never name its type):
// a(int) = requestCode, a(String...) = permission, a(j) = rationale, a() = send. Permissions already
// granted (ContextCompat) need nothing; for the others the rationale listener is asked first when the
// system says a rationale should be shown, otherwise ActivityCompat.requestPermissions asks at once.
// The answer comes back through the activity's onRequestPermissionsResult.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Request {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];
    private j rationaleListener;

    Request(Activity activity) {
        this.activity = activity;
    }

    public Request a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request a(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Request a(j rationaleListener) {
        this.rationaleListener = rationaleListener;
        return this;
    }

    public void a() {
        final List<String> missing = new ArrayList<>();
        boolean rationale = false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) continue;
            missing.add(p);
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        if (missing.isEmpty()) return;
        final String[] ask = missing.toArray(new String[0]);
        if (!rationale || rationaleListener == null) {
            ActivityCompat.requestPermissions(activity, ask, requestCode);
            return;
        }
        rationaleListener.a(requestCode, new h() {
            @Override
            public void resume() {
                ActivityCompat.requestPermissions(activity, ask, requestCode);
            }

            @Override
            public void cancel() {
            }
        });
    }
}
