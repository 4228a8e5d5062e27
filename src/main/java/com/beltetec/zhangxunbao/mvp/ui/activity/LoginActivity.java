/*
 * Runs the account login screen. It restores a remembered username and password from preferences
 * and sends trimmed credentials, or a WeChat login request, to the presenter. Results come back
 * through the loading dialog, toasts, snackbars and field errors that the presenter calls. A
 * WeChat login code arrives later as an event-bus message tagged weixin_login_code and is handed
 * to the presenter. Any text change in either field clears both field errors, and repeated taps on
 * the test image open one-off dialogs.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.mylhyl.circledialog.CircleDialog;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerLoginComponent;
import com.beltetec.zhangxunbao.di.module.LoginModule;
import com.beltetec.zhangxunbao.event.StringHolder;
import com.beltetec.zhangxunbao.mvp.contract.LoginContract;
import com.beltetec.zhangxunbao.mvp.presenter.WxLoginPresenter;
import com.beltetec.zhangxunbao.mvp.ui.widget.Egg.EggActivity;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;

import org.simple.eventbus.Subscriber;

public class LoginActivity extends BaseActivity<WxLoginPresenter> implements LoginContract.View2 {

    @BindView(R.id.username)
    TextInputLayout mUsername;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.password)
    TextInputLayout mPassword;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.cb_remember_password)
    CheckBox mCbRememberPassword;
    @BindView(R.id.testbutton)
    ImageView test;

    /**
     * Held so hideLoading can dismiss the dialog that showLoading created; hideLoading before any
     * showLoading passes null to DialogUtils.dismissDialog.
     */
    private MaterialDialog loadingDialog;
    /**
     * Counts taps on the test image and is never reset, so each dialog in test() appears at most
     * once per activity instance.
     */
    int clickCount = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void showLoading() {
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在登陆，请稍候...", false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .setAppComponent(appComponent)
                .setLoginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PrefsUtils prefsUtils = PrefsUtils.getInstance(this);
        // The stored account and password are read only when the remember flag is set; otherwise
        // the fields and the checkbox stay as the layout sets them.
        boolean isRemember = prefsUtils.getBoolean("is_remember_password");
        if (isRemember) {
            String account = prefsUtils.getStringWithDefault("login_account", "");
            mEtUsername.setText(account);
            mEtUsername.setSelection(mEtUsername.length()); //把光标定位到文字后面
            String password = prefsUtils.getStringWithDefault("login_password", "");
            mEtPassword.setText(password);
            mCbRememberPassword.setChecked(true);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShortSafe(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showError(String text) {
        // The snackbar is anchored on the username field, and its action opens the system settings
        // screen.
        SnackbarUtils.with(mEtUsername)
                .setMessage(text)
                .setMessageColor(ArmsUtils.getColor(this, R.color.orange))
                .setDuration(0)
                .setAction("网络设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .show();
    }

    @Override
    public void showUsernameError() {
        mUsername.setError("请输入有效的用户名");
    }

    @Override
    public void showPasswordError() {
        mPassword.setError("请输入密码");
    }

    @Override
    public boolean isRememberPassword() {
        // Exposes the checkbox state to the presenter through LoginContract.View2.
        return mCbRememberPassword.isChecked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates the generated LoginActivity_ViewBinding, which fills the @BindView fields and
        // attaches the click and text-change handlers below.
        ButterKnife.bind(this);
    }

    @OnTextChanged({R.id.et_username, R.id.et_password})
    public void setEmptyErrorText() {
        clearErrors();
    }

    public void clearErrors() {
        // Clears both errors, whichever field changed.
        mUsername.setError("");
        mPassword.setError("");
    }

    @OnClick(R.id.tv_forget_password)
    public void jumpToFindBackPwd() {
        ARouter.getInstance().build("/user/pwd/findBack").navigation();
    }

    @OnClick(R.id.tv_register_now)
    public void jumpToRegister() {
        ARouter.getInstance().build("/user/register").navigation();
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // Both values are trimmed, so leading or trailing spaces in a password are dropped before
        // the presenter sees them.
        mPresenter.login(mEtUsername.getText().toString().trim(), mEtPassword.getText().toString().trim());
    }

    @OnClick(R.id.tv_weixin_login)
    public void weixinLogin() {
        mPresenter.loginWithWeixin();
    }

    /**
     * Receives the code posted under this tag and passes its text to the presenter to fetch the
     * user.
     */
    @Subscriber(tag = "weixin_login_code")
    public void onSLWeiXinLoginCodeEvent(StringHolder holder) {
        Log.e("zhangsan", "SL_WEIXIN_LOGIN_CODE事件传递", null);
        mPresenter.fetchSlWxUser(holder.text);
    }

    /**
     * Empty handler; the binding calls it right after test() on the same click.
     */
    @OnClick(R.id.testbutton)
    public void onViewClicked() {
    }

    @OnClick(R.id.testbutton)
    public void test() {
        // For example, the 5th tap shows the first dialog, whose positive button opens
        // EggActivity. Taps 6 to 14 show nothing, the 15th shows a closing notice, and later taps
        // show nothing more.
        clickCount++;
        if(clickCount==5){
            new CircleDialog.Builder(this)
                    .setTitle("彩蛋")
                    .setText("你居然发现了彩蛋！给你准备了一个小挑战，赶快去吧！")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getApplicationContext(),EggActivity.class));
                        }
                    })
                    .setNegative("取消",null)
                    .setCancelable(false)
                    .show();
        }
        if(clickCount==15){
            new CircleDialog.Builder(this)
                    .setTitle("彩蛋")
                    .setCancelable(false)
                    .setText("彩蛋只有一次！不要再点了拉，实在喜欢可以重启了再来~")
                    .setPositive("确定",(View.OnClickListener) null)
                    .show();
        }
    }

}
