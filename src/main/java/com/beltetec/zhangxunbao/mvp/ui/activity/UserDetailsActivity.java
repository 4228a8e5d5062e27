/*
 * Builds the profile form in code from the User held by UserManager and sends the edited values to
 * b when the save button is tapped. Tapping the avatar calls b.requestPermissions; activity
 * results are forwarded to b, and showAvatar draws a local file path into that same avatar view.
 * getPermissions hands out the RxPermissions object created before Dagger injection. After a save,
 * showSuccess shows the message and closes the screen, while showFailure only shows it and leaves
 * the form open.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltetec.zhangxunbao.di.component.DaggerUserDetailsComponent;
import com.beltetec.zhangxunbao.di.module.UserDetailsModule;
import com.beltetec.zhangxunbao.mvp.contract.UserProfileContract;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.presenter.UserProfilePresenter;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

/**
 * 个人资料: the avatar (tap to take or pick a new one) and the nickname, sex and address, saved
 * with the button at the bottom.
 */
public class UserDetailsActivity extends com.jess.arms.base.c<UserProfilePresenter> implements UserProfileContract.View2 {

    /**
     * Created in a(appComponent) and returned by getPermissions(); it stays null until
     * a(appComponent) has run.
     */
    private RxPermissions rxPermissions;
    /**
     * Kept as a field so showAvatar can replace the picture in the same view that was first filled
     * from the user's avatar.
     */
    private ImageView mIvAvatar;
    private MaterialDialog loadingDialog;

    @Override
    public int a(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        rxPermissions = new RxPermissions(this);
        DaggerUserDetailsComponent.builder()
                .setAppComponent(appComponent)
                .setModule(new UserDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("个人资料");
        // If UserManager returns no user, this is null and user.getAvatar() below throws
        // NullPointerException.
        User user = UserManager.getInstance(this).getUser();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        mIvAvatar = new ImageView(this);
        // Converts 72 dp to a square size in pixels, for example 216 × 216 px at density 3.0.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        root.addView(mIvAvatar, new LinearLayout.LayoutParams(size, size));
        Glide.with(this).load(user.getAvatar()).into(mIvAvatar);
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.requestPermissions();
            }
        });
        // field adds each EditText to root in call order, so the form reads nickname, sex, area,
        // then detailed address.
        final EditText nickname = field(root, "昵称", user.getUser_nicename());
        final EditText sex = field(root, "性别", user.sex);
        final EditText quAddress = field(root, "所在地区", user.qu_address);
        final EditText address = field(root, "详细地址", user.address);
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four values are sent trimmed and in that order; a field holding only spaces
                // arrives as an empty string.
                b.changePassword(nickname.getText().toString().trim(), sex.getText().toString().trim(),
                        quAddress.getText().toString().trim(), address.getText().toString().trim());
            }
        });
        root.addView(save);
        setContentView(root);
    }

    private EditText field(LinearLayout root, String hint, String value) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        // A null value leaves the field empty, because TextView treats null text as empty, so the
        // hint shows instead.
        editText.setText(value);
        root.addView(editText);
        return editText;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the super call so that b receives every result this activity gets.
        b.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public RxPermissions getPermissions() {
        return rxPermissions;
    }

    @Override
    public void showAvatar(String path) {
        // Loads the local file at path, not a URL, into mIvAvatar.
        Glide.with(this).load(new File(path)).into(mIvAvatar);
    }

    @Override
    public void showSuccess(String message) {
        a(message);
        finish();
    }

    @Override
    public void showFailure(String message) {
        // Unlike showSuccess, this leaves the screen open so the user can correct the form and
        // save again.
        a(message);
    }

    @Override
    public void a() {
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在提交,请稍候...", false);
    }

    @Override
    public void b() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void c() {
        finish();
    }
}
