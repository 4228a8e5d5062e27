/*
 * Settings screen for clearing the disk cache, changing the password, sending feedback and logging
 * out. ButterKnife fills the annotated view fields in onCreate and routes clicks on seven views
 * into onViewClicked, which dispatches on the view id. Clearing the cache and logging out run only
 * after a confirmation dialog calls back. Logging out unbinds the push alias, forgets the stored
 * user and restarts at the login screen.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zhy.autolayout.AutoFrameLayout;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.company.util.CacheCleaner;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

public class SettingActivity extends AppCompatActivity {

    @BindView(R.id.reback_setting)
    ImageView rebackSetting;
    @BindView(R.id.yanbao_title)
    TextView yanbaoTitle;
    @BindView(R.id.rl_change_password)
    AutoFrameLayout rlChangePassword;
    @BindView(R.id.rl_feedback)
    AutoFrameLayout rlFeedback;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.clear_cache)
    AutoFrameLayout clearCache;
    @BindView(R.id.btn_log_out)
    Button btnLogOut;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    /**
     * Only clear_cache, reback_setting, rl_change_password, rl_feedback and btn_log_out have
     * cases; clicks on yanbao_title and tv_cache_size arrive here but fall through the switch with
     * no effect.
     */
    @OnClick({R.id.clear_cache, R.id.reback_setting, R.id.rl_change_password, R.id.rl_feedback, R.id.btn_log_out, R.id.yanbao_title, R.id.tv_cache_size})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_cache:
                DialogUtils.getInstance().showConfirmDialog(SettingActivity.this, "清除缓存", "是否确定清除？", "确定", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        CacheCleaner.getInstance().clearDiskCache2();
                        // The label is set to a fixed 0KB rather than re-measured, and only inside
                        // onConfirm, so cancelling the dialog leaves the old size shown.
                        tvCacheSize.setText("0KB");
                    }
                });
                break;
            case R.id.reback_setting:
                finish();
                break;
            case R.id.rl_change_password:
                String mobile = UserManager.getInstance(this).getUser().mobile;
                // The mobile string's length decides the action: exactly 11 characters opens the
                // /user/changePwd route, and any other length, such as 0, shows a toast saying
                // this kind of login needs no password change.
                if (mobile.length() != 11) {
                    ToastUtils.showShortSafe("微信登录用户不需要修改密码");
                } else {
                    ARouter.getInstance().build("/user/changePwd").navigation();
                }
                break;
            case R.id.rl_feedback:
                ARouter.getInstance().build("/app/feedback").navigation();
                break;
            case R.id.btn_log_out:
                DialogUtils.getInstance().showConfirmDialog(SettingActivity.this, "退出登录", "是否要退出登录?", "确定", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        logout();
                    }
                });
                break;
        }
    }

    /**
     * Called only from the logout confirmation callback.
     */
    private void logout() {

        User user = UserManager.getInstance(this).getUser();
        // The alias removal reports back asynchronously and its callback only logs the result, so
        // logout goes on without waiting for it or checking it.
        PushAgent.getInstance(this).removeAlias(user.getId(), "2", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean success, String s) {
                LogUtils.d(success+"jiebang");
            }
        });
        UserManager.getInstance(this).clearUser();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task before LoginActivity starts,
        // so Back cannot return to settings or any earlier screen after logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
