/*
 * Collects a new password twice for a mobile number and code that arrive as intent extras, and
 * submits them. b(Bundle) sets the title and hints and reads the extras. resetPwd checks both
 * entries with StringUtils2.isValidPassword and, only when both pass, calls resetPassword on b
 * with the mobile number, both passwords and the code. The overrides a() and b() show and dismiss
 * a loading dialog.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerResetPwdComponent;
import com.beltetec.zhangxunbao.di.module.ResetPwdModule;
import com.beltetec.zhangxunbao.mvp.contract.ResetPasswordContract;
import com.beltetec.zhangxunbao.mvp.presenter.ResetPasswordPresenter;
import com.beltetec.zhangxunbao.mvp.ui.widget.AbleEmptyEditText;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.SnackbarHelper;
import com.beltetec.zhangxunbao.utils.StringUtils2;

public class ResetPwdActivity extends com.jess.arms.base.c<ResetPasswordPresenter> implements ResetPasswordContract.View {


    @BindView(R.id.et_new_password)
    AbleEmptyEditText mEtNewPassword;
    @BindView(R.id.et_re_password)
    AbleEmptyEditText mEtRePassword;
    /**
     * Read from the intent in b(Bundle); getStringExtra yields null when an extra is absent, and
     * that null is passed to resetPassword unchanged.
     */
    private String mobile;
    private String code;
    private MaterialDialog loadingDialog;

    // Layout of this screen
    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_reset_pwd;
    }

    // Shows the loading dialog
    @Override
    public void a() {
        loadingDialog= DialogUtils.getInstance().showLoadingDialog(this,"正在修改,请稍候...",false);
    }

    // Injects the dependencies of this screen
    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        DaggerResetPwdComponent.builder()
                .appComponent(appComponent)
                .resetPwdModule(new ResetPwdModule(this))
                .build()
                .inject(this);
    }

    // Shows a message to the user
    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        // The snackbar is anchored to the confirmation field.
        SnackbarHelper.showSnackbar(this,mEtRePassword,message);
    }

    // Hides the loading dialog
    @Override
    public void b() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    // Sets up hints and reads the mobile number and code passed in
    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("重置密码");
        mEtNewPassword.setEditTextHint("请设置您的新密码（包含字母和数字）");
        mEtRePassword.setEditTextHint("请确认您的新密码（包含字母和数字）");
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");

    }


    // Closes this screen
    @Override
    public void c() {
        finish();
    }

    @OnClick(R.id.btn_reset_pwd)
    public void resetPwd(){
        // Each entry is checked on its own against the password rule; whether the two entries
        // match is not tested here, and both are passed on to resetPassword.
        if(StringUtils2.isValidPassword(mEtNewPassword.getEditTextText())&&StringUtils2.isValidPassword(mEtRePassword.getEditTextText())){
            b.resetPassword(mobile,mEtNewPassword.getEditTextText(),mEtRePassword.getEditTextText(),code);
        }else
            ToastUtils.showShort("密码应包含6-16位字母和数字");
    }
}
