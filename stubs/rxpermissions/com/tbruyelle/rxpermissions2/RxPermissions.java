// Stand-in for RxPermissions 0.9 (not served): permissions already granted (ContextCompat) answer at
// once; the others are asked through a headless support fragment (ActivityCompat.requestPermissions
// underneath) and answer from onRequestPermissionsResult. The activity must be a FragmentActivity.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;
    private RxPermissionsFragment fragment;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            if (Looper.myLooper() == Looper.getMainLooper()) ask(permissions, emitter);
            else new Handler(Looper.getMainLooper()).post(() -> ask(permissions, emitter));
        });
    }

    private void ask(String[] permissions, final ObservableEmitter<Permission> emitter) {
        final List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (isGranted(p)) emitter.onNext(new Permission(p, true, false));
            else missing.add(p);
        }
        if (missing.isEmpty()) {
            emitter.onComplete();
            return;
        }
        fragment().request(missing.toArray(new String[0]), results -> {
            for (int i = 0; i < missing.size(); i++) {
                String p = missing.get(i);
                boolean granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(p, granted, !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
            }
            emitter.onComplete();
        });
    }

    private RxPermissionsFragment fragment() {
        // Any other Activity throws here, unlike RxPermissions 0.9, which works with any Activity
        // through the framework fragment manager and so needs no FragmentActivity.
        if (!(activity instanceof FragmentActivity)) throw new IllegalStateException("RxPermissions needs a FragmentActivity");
        if (fragment != null) return fragment;
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }
}
