// Stand-in for MVPArms (not served): PermissionUtil under its obfuscated name c, with the callback
// RequestPermission a_2 (a() granted, b() refused). Asks through RxPermissions only for what is not
// granted yet; errors go to the RxErrorHandler.
package com.jess.arms.d;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class c {
    private c() {
    }

    public interface a_2 {
        void a(); // onRequestPermissionSuccess

        void b(); // onRequestPermissionFailure
    }

    // requestPermission
    public static void a(final a_2 callback, RxPermissions rxPermissions, RxErrorHandler errorHandler, String... permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) needed.add(permission);
        }
        if (needed.isEmpty()) {
            callback.a();
            return;
        }
        rxPermissions.request(needed.toArray(new String[0]))
                .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) callback.a();
                        else callback.b();
                    }
                });
    }

    // launchCamera
    public static void a(a_2 callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        a(callback, rxPermissions, errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    // externalStorage
    public static void b(a_2 callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        a(callback, rxPermissions, errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // callPhone
    public static void c(a_2 callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        a(callback, rxPermissions, errorHandler, Manifest.permission.CALL_PHONE);
    }
}
