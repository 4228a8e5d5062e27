/*
 * Shared base for the app's screens. It locks each screen to portrait, owns two LoadingController
 * instances (one for loading messages, one for waiting messages), and offers helpers for runtime
 * permissions, confirmation dialogs, toasts, the toolbar and the soft keyboard. onCreate creates
 * both controllers, so showLoading, isLoading and showWaiting work only after a subclass has
 * called super.onCreate. onDestroy hides whichever controllers are still showing. Any touch that
 * reaches the activity itself also hides the keyboard.
 */
package com.beltetec.zhangxunbao.company.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.beltetec.zhangxunbao.company.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.company.ui.LoadingController;

import io.reactivex.functions.Consumer;

public class BaseActivity extends AppCompatActivity{

    /**
     * Controller behind showLoading, isLoading and dismissLoading. waitDialog serves showWaiting
     * and is hidden only in onDestroy.
     */
    private LoadingController loadingDialog;
    private LoadingController waitDialog;

    public interface PermissionCallback{
        void onGranted();
        void onDenied();
    }

    public interface ConfirmCallback{
        void onConfirm();
        void onCancel();
    }

    private Toolbar toolbar;
    public Toolbar getToolbar(){
        return toolbar;
    }
    /**
     * requestEach emits one result per permission, so the callback runs once for each name passed.
     * Asking for two permissions, one granted and one refused, gives one onGranted call and one
     * onDenied call.
     */
    public void requestPermissions(final PermissionCallback callback, String... permissions){
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        handlePermission(permission);
                    }

                    public void handlePermission(Permission permission) throws Exception{
                        if(permission.granted){
                            callback.onGranted();
                        }else if(permission.shouldShowRequestPermissionRationale){
                            callback.onDenied();
                        }else {
                            callback.onDenied();
                        }
                    }
                });
    }

    /**
     * Sizes a dialog to 70% of the screen width, centred, with its height wrapping the content. A
     * 720 px wide screen gives 504 px.
     */
    public void setDialogWidth(ConfirmDialog dialog){
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = (int) (displayMetrics.widthPixels * 0.7);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);
    }

    public void startPage(Class<? extends Activity> cls){
        Intent intent = new Intent(BaseActivity.this, cls);
        this.startActivity(intent);
    }

    /**
     * Uses the fixed Chinese labels for confirm and cancel.
     */
    public void showConfirmDialog(String title, String content, final ConfirmCallback callback){
        showConfirmDialogWithButtons(title, content, "确认", "取消", callback);
    }

    public void showConfirmDialogWithButtons(String title, String content, String positiveButton, String negativeButton, final ConfirmCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(this, R.style.Dialog);
        dialog.setTitleText(title);
        dialog.setContentText(content);

        dialog.setPositiveButton(positiveButton, new ConfirmDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                callback.onConfirm();
            }
        });
        dialog.setNegativeButton(negativeButton, new ConfirmDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                callback.onCancel();
            }
        });
        // The dialog is shown first and its window attributes changed afterwards, as in
        // setDialogWidth, to give the centred 70% width.
        dialog.show();

        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = (int) (displayMetrics.widthPixels * 0.7);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 初始化toolbar
     *
     * @param title Toolbar的标题
     */
    public void initToolbar(String title) {
        // Needs a content view that contains toolbar3, nav_back and toolbar_title3, so call it
        // after setContentView. The back button just finishes the activity.
        toolbar = (Toolbar) findViewById(R.id.toolbar3);
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbar_title3)).setText(title);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View view = getWindow().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 从屏幕中心弹出消息提示
     */
    public void showToast2(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            // The null check covers calls made before onCreate has built the controller.
            if (loadingDialog.isLoading()) {
                loadingDialog.hide();
            }
        }
    }

    /**
     * Unlike dismissLoading, this method and isLoading assume onCreate has already run.
     */
    public void showLoading(String message) {
        loadingDialog.showProgress(message);
    }

    public void showMessage2(String message) {
        showToast2(message);
    }

    public boolean isLoading(){
        return loadingDialog.isLoading();
    }

    public void showWaiting(String message){
        waitDialog.showMessage(message);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to portrait, so a rotation does not rebuild any screen based on this class.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadingDialog = new LoadingController(this);
        waitDialog = new LoadingController(this);
    }

    @Override
    protected void onDestroy() {
        // Both controllers are hidden before super.onDestroy, so no loading dialog stays up after
        // the activity is destroyed.
        if(waitDialog.isLoading()){
            waitDialog.hide();
        }

        dismissLoading();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach this method, so tapping empty space
        // dismisses the keyboard.
        hideKeyboard();
        return super.onTouchEvent(event);
    }
}
