/*
 * Base activity that gives subclasses shared helpers for runtime permissions, confirmation
 * dialogs, a custom toolbar, toasts, progress overlays, hiding the keyboard and phone calls.
 * onCreate locks the screen to portrait and creates the two ProgressHud instances, so the progress
 * helpers work only after super.onCreate has run. onDestroy dismisses whichever of the two is
 * still showing. initToolbar must be called after the subclass has set a layout that contains
 * toolbar3, nav_back and toolbar_title3. Any touch that reaches the activity's own onTouchEvent
 * hides the soft keyboard first.
 */
package com.beltetec.zhangxunbao.master.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.master.ui.ProgressHud;

import io.reactivex.functions.Consumer;

public class BaseActivity2 extends AppCompatActivity {

    /**
     * Set only by initToolbar, so getToolbar returns null before that call.
     */
    private Toolbar toolbar;

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * requestEach emits one Permission per requested name, so the callback fires once for each
     * permission. Asking for two permissions can therefore call onAllowed for one and onDenied for
     * the other. The rationale case and the plain denial both end in onDenied.
     */
    public void requestPermissionsWithCallback(final PermissionCallback callback, final String... permissions) {
        new RxPermissions(BaseActivity2.this)
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        handlePermission(permission);
                    }
                    private void handlePermission(Permission permission) {
                        if (permission.granted) {
                            callback.onAllowed();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            callback.onDenied();
                        } else {
                            callback.onDenied();
                        }
                    }
                });
    }

    public static interface PermissionCallback {
        public void onAllowed();
        public void onDenied();
    }

    /**
     * 调整dialog的宽度
     */
    public void adjustDialogWidth(ConfirmDialog dialog) {
        // Sizes the dialog to 70% of the display's pixel width, truncated, so a 720-pixel screen
        // gives 504 pixels. The height wraps the content and the dialog is centred.
        WindowManager windowManager = (WindowManager) BaseActivity2.this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 0.7);//设置dialog的宽度为主屏幕的70%
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }

    public void startTargetActivity(Class<? extends Activity> target) {
        Intent intent = new Intent(BaseActivity2.this, target);
        startActivity(intent);
    }

    public void showConfirmDialog(String title, String content, final DialogCallback callback) {
        // Delegates with empty strings for both button labels.
        showConfirmDialogWithButtons(title, content, "", "", callback);
    }

    public void showConfirmDialogWithButtons(String title, String content, String positiveButton,
                                             String negativeButton, final DialogCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(BaseActivity2.this, R.style.Dialog);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setPositiveButton(positiveButton, new ConfirmDialog.PositiveListener() {
            @Override
            public void onClick3() {
                // callback is dereferenced only when a button is pressed, so a null callback fails
                // at that moment and not when the dialog is shown.
                callback.onConfirm();
            }
        });
        dialog.setNegativeButton(negativeButton, new ConfirmDialog.NegativeListener() {
            @Override
            public void onClick2() {
                callback.onCancel();
            }
        });
        // Resized after showing, using the same 70%-of-width rule as adjustDialogWidth.
        dialog.show();

        //获取屏幕宽度
        WindowManager windowManager = (WindowManager) BaseActivity2.this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 0.7);//设置dialog的宽度为主屏幕的70%
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }

    public static interface DialogCallback {
        public void onConfirm();
        public void onCancel();
    }

    public void hideKeyboard() {
        // 隐藏键盘
        InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (getWindow().getCurrentFocus() != null) {
            methodManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),
                    InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    public void initToolbar(String title) {
        // Looks up views in the current content view, so setContentView must come first. The back
        // view finishes this activity.
        toolbar = (Toolbar) findViewById(R.id.toolbar3);
        ((View) findViewById(R.id.nav_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbar_title3)).setText(title);
    }

    public void dismissProgress() {
        // progressHelper is created in onCreate; calling this earlier throws a
        // NullPointerException.
        if (progressHelper.isShowing2()) {
            progressHelper.dismiss2();
        }
    }

    public void showToast3(String msg) {
        Toast toast = Toast.makeText(BaseActivity2.this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void callPhone(String phone) {
        // ACTION_CALL dials at once. If CALL_PHONE is not granted, the method returns without
        // calling and without any feedback.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) ==
                PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    public boolean isProgressShowing() {
        return progressHelper.isShowing2();
    }

    public void showProgress(String msg) {
        progressHelper.showWithStatus(msg);
    }

    public void showMessage3(String msg) {
        // Same as showToast3: a short toast centred on the screen.
        showToast3(msg);
    }

    public void showLoading(String msg) {
        // Uses the second ProgressHud, which is separate from progressHelper, so isProgressShowing
        // doesn't reflect it.
        loadingHelper.showSuccess(msg);
    }

    private ProgressHud progressHelper;
    private ProgressHud loadingHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Two separate instances, so a progress overlay and a success message can be tracked
        // independently.
        progressHelper = new ProgressHud(this);
        loadingHelper = new ProgressHud(this);
    }

    @Override
    protected void onDestroy() {
        // Both overlays are dismissed before super.onDestroy, so neither outlives the activity's
        // window.
        if (loadingHelper.isShowing2()) {
            loadingHelper.dismiss2();
        }
        dismissProgress();

        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the keyboard, then leaves the event to the default handling.
        hideKeyboard();
        return super.onTouchEvent(event);
    }
}
