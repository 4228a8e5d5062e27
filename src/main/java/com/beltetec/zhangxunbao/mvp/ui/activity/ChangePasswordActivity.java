/*
 * A password-change screen. Three edit fields collect the old password, the new one and a repeat
 * of it. The toolbar button checks the two new entries and then hands all three to b through
 * submit. a(appComponent) builds the Dagger component that injects this activity. The contract's
 * showLoading and hideLoading calls open and close one progress dialog kept in loadingDialog.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerChangePasswordComponent;
import com.beltetec.zhangxunbao.di.module.ChangePasswordModule;
import com.beltetec.zhangxunbao.mvp.contract.AuthCodeContract;
import com.beltetec.zhangxunbao.mvp.presenter.ChangePasswordPresenter;
import com.beltetec.zhangxunbao.mvp.ui.widget.AbleEmptyEditText;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.StringUtils2;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends com.jess.arms.base.c<ChangePasswordPresenter> implements AuthCodeContract.View {


    /**
     * Holds the dialog from the latest showLoading call so that hideLoading can dismiss it.
     */
    private MaterialDialog loadingDialog;

    @BindView(R.id.toolbar_right_button)
    Button mBtnChangePwd;
    @BindView(R.id.et_old_password)
    AbleEmptyEditText mEtOldPassword;
    @BindView(R.id.et_new_password)
    AbleEmptyEditText mEtNewPassword;
    @BindView(R.id.et_re_password)
    AbleEmptyEditText mEtRePassword;

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override
    public void showLoading() {
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在修改...", true);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        DaggerChangePasswordComponent
                .builder()
                .appComponent(appComponent)
                .activityModule(new ChangePasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("修改密码");
        // Relabels the toolbar button as the submit action and enables it, so that taps reach
        // changePassword through the binding.
        mBtnChangePwd.setText("完成");
        mBtnChangePwd.setEnabled(true);
        mEtOldPassword.setEditTextHint("请输入原密码");
        mEtNewPassword.setEditTextHint("请输入新密码(包含字母和数字)");
        mEtRePassword.setEditTextHint("请重复输入一次");
    }

    /**
     * The message goes to com.jess.arms.d.d.a first and is then shown as a short toast.
     */
    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        ToastUtils.showShortSafe(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick(R.id.toolbar_right_button)
    public void changePassword() {
        // Only the new and repeated entries pass through isValidPassword; the old password is not
        // checked here, and this check does not compare the two new entries. If either fails, a
        // toast shows and the click ends without calling submit.
        if (!(StringUtils2.isValidPassword(mEtNewPassword.getEditTextText())) ||
                !StringUtils2.isValidPassword(mEtRePassword.getEditTextText())) {
            ToastUtils.showShort("密码应包含6-16位字母和数字");
            return;
        }
            // Passes the old, new and repeated texts in that order, reading each one again from
            // its field at click time.
            b.submit(mEtOldPassword.getEditTextText(),mEtNewPassword.getEditTextText(),mEtRePassword.getEditTextText());

    }
}
