/*
 * Shows a profile hub for the logged-in account and routes taps on its rows to other screens.
 * onCreate binds the views, creates the presenter and paints the UserInfo cached in UserPrefs. A
 * later presenter refresh returns JSON through showUserInfo(String), which parses it, saves it
 * back to UserPrefs and repaints. Child screens opened with request code 1 report changes through
 * onActivityResult, which either asks the presenter to reload or re-reads the cached avatar. The
 * cache size is measured on a worker thread and handed to the main thread through the handler
 * field, the only writer of cacheSizeText apart from a successful clear.
 */
package com.beltetec.zhangxunbao.master.bussiness.profileManager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.AboutActivity;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.bussiness.ChakanjiageActivity;
import com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.YanBaoFuWuActivity;
import com.beltetec.zhangxunbao.master.bussiness.main.MainModel;
import com.beltetec.zhangxunbao.master.bussiness.main.Refreshable;
import com.beltetec.zhangxunbao.master.bussiness.main.MainPresenter;
import com.beltetec.zhangxunbao.master.bussiness.main.MainView;
import com.beltetec.zhangxunbao.master.bussiness.main.update.AppVersionUtils;
import com.beltetec.zhangxunbao.master.bussiness.profileInfo.ProfileInfoActivity;
import com.beltetec.zhangxunbao.master.bussiness.toAuditing.AuditingActivity;
import com.beltetec.zhangxunbao.master.trace.CacheCleaner;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.master.trace.TraceManager;
import com.beltetec.zhangxunbao.master.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.mvp.ui.activity.MainActivity;
import com.beltetec.zhangxunbao.utils.CacheSizeCalculator;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;

public class ProfileManagerActiviyt extends BaseActivity2 implements View.OnClickListener, MainView {

    private RelativeLayout profileInfoLayout;
    private RelativeLayout toAuditingLayout;
    private RelativeLayout chakanjiageLayout;
    private RelativeLayout changePasswordLayout;
    private RelativeLayout feedBackLayout;
    private RelativeLayout serverPhoneLayout;
    private RelativeLayout clearCacheLayout;
    private RelativeLayout aboutLayout;
    private ImageView userImage;
    private TextView userName;
    private TextView userMobile;
    private TextView userRankName;
    private TextView userMoney;
    private TextView userMoneyTitle;
    private TextView userOrderNum;
    private TextView userScore;
    /**
     * Last UserInfo painted or read back from UserPrefs. checkAuditing reads its text fields, so
     * it must be set before the audit row is tapped; onCreate sets it through showUserInfo.
     */
    private UserInfo userInfo;
    private TextView versionText;
    private Button exitSystemButton;
    private TextView cacheSizeText;
    /**
     * Created in onCreate after initViews. Only refresh() is called on it here, from
     * onActivityResult.
     */
    private Refreshable presenter;

    /**
     * Stores the given info in the field, then fills every profile text view. Glide fetches the
     * avatar as a bitmap only when its URL is non-null, showing a placeholder meanwhile; with a
     * null URL the image view keeps whatever it already showed.
     */
    private void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo.getAvatar() != null) {
            Glide.with(this).load(userInfo.getAvatar()).asBitmap().placeholder(R.mipmap.placeholder_avatar_big_2x).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                    showBitmap((Bitmap) resource, glideAnimation);
                }

                private void showBitmap(Bitmap bitmap, GlideAnimation glideAnimation) {
                    userImage.setImageBitmap(bitmap);
                }
            });
        }
        userName.setText(userInfo.getUser_nicename());
        userMobile.setText(userInfo.getMobile());
        userRankName.setText(userInfo.getUser_rank_name());
        // This value is overwritten below, so the distributor branch decides what the balance view
        // finally shows.
        userMoney.setText(userInfo.getUser_money());
        userOrderNum.setText(userInfo.getOrder_count());
        userScore.setText(userInfo.getScore());
        // Example: an f_id of "12" shows order_amount under the service-income title, while an
        // empty or "0" f_id shows user_money under the balance title.
        if (isDistributor(userInfo)) {
            userMoney.setText(userInfo.getOrder_amount());
            userMoneyTitle.setText("服务收入");
        } else {
            userMoney.setText(userInfo.getUser_money());
            userMoneyTitle.setText("账户余额");
        }
    }

    /**
     * Returns true only for a non-empty f_id that parses to a positive integer: "3" gives true,
     * while "0" or "-1" gives false. An empty or null id gives false without parsing, because
     * TextUtils.isEmpty treats null as empty. A non-numeric id makes Integer.valueOf throw
     * NumberFormatException.
     */
    private boolean isDistributor(UserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.getF_id()) && Integer.valueOf(userInfo.getF_id()) > 0) {
            return true;
        } else {
            return false;
        }
    }

    private RelativeLayout yanbaofuwuLayout;

    /**
     * Looks up the views in the inflated layout and registers this activity as the click listener
     * for the tappable rows and the exit button, so all those taps land in onClick. The declared
     * NameNotFoundException is caught by onCreate, which only prints it.
     */
    private void initViews() throws PackageManager.NameNotFoundException {
        yanbaofuwuLayout = (RelativeLayout) findViewById(R.id.yanbaofuwu);
        yanbaofuwuLayout.setOnClickListener(this);
        profileInfoLayout = (RelativeLayout) findViewById(R.id.profile_info);
        profileInfoLayout.setOnClickListener(this);
        exitSystemButton = (Button) findViewById(R.id.exit_system);
        exitSystemButton.setOnClickListener(this);
        chakanjiageLayout = (RelativeLayout) findViewById(R.id.chakanjiage);
        userImage = (ImageView) findViewById(R.id.user_image);
        userName = (TextView) findViewById(R.id.user_name);
        userMobile = (TextView) findViewById(R.id.user_mobile);
        userRankName = (TextView) findViewById(R.id.user_rank_name);
        userMoney = (TextView) findViewById(R.id.user_money);
        userMoneyTitle = (TextView) findViewById(R.id.user_money_title);
        userOrderNum = (TextView) findViewById(R.id.user_order_num);
        userScore = (TextView) findViewById(R.id.user_score);
        versionText = (TextView) findViewById(R.id.version_tv);
        versionText.setText("v" + AppVersionUtils.getVersionName(this));
        changePasswordLayout = (RelativeLayout) findViewById(R.id.change_user_password);
        feedBackLayout = (RelativeLayout) findViewById(R.id.feed_back);
        serverPhoneLayout = (RelativeLayout) findViewById(R.id.server_phone);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache);
        aboutLayout = (RelativeLayout) findViewById(R.id.about);
        toAuditingLayout = (RelativeLayout) findViewById(R.id.to_auditing);
        chakanjiageLayout.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        feedBackLayout.setOnClickListener(this);
        serverPhoneLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        toAuditingLayout.setOnClickListener(this);
        cacheSizeText = (TextView) findViewById(R.id.cache_size);
        // Computes the cache size off the main thread and hands it to the handler
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. The handler field is already set here, because field
                // initialisers run before onCreate calls initViews.
                String s = CacheSizeCalculator.getInstance().getCacheSize(getApplicationContext());
                // what = 1 is the only code handleMessage acts on. The size string travels in the
                // bundle under the "cache" key, which handleMessage reads back.
                Message message = handler.obtainMessage(1);
                Bundle bundle = new Bundle();
                bundle.putString("cache", s);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Decides where the audit row leads. The text fields are read from the userInfo field, but the
     * distributor test uses a fresh UserPrefs copy held in a local that shadows the field.
     * Distributors go straight to AuditingActivity. Other users need introduction, nickname,
     * address, district address and mobile all non-empty, and then an avatar, before
     * AuditingActivity opens. A missing piece shows a dialog whose confirm button opens
     * ProfileInfoActivity. Every destination uses request code 1, so onActivityResult handles its
     * result.
     */
    private void checkAuditing() {
        String introduction = userInfo.getIntroduction();
        String nicename = userInfo.getUser_nicename();
        String address = userInfo.getAddress();
        String quAddress = userInfo.getQu_address();
        String mobile = userInfo.getMobile();
        String avatar = userInfo.getAvatar();
        UserInfo userInfo = UserPrefs.getInstance().loadUserInfo();
        if (isDistributor(userInfo)) {
            Intent intent = new Intent(ProfileManagerActiviyt.this, AuditingActivity.class);
            startActivityForResult(intent, 1);
        } else {
            if (StringUtils2.isNotEmpty(introduction) && StringUtils2.isNotEmpty(nicename) && StringUtils2.isNotEmpty(address) && StringUtils2.isNotEmpty(quAddress) && StringUtils2.isNotEmpty(mobile)) {
                if (StringUtils2.isEmpty(avatar)) {
                    showConfirmDialogWithButtons("温馨提示", "您尚未上传头像，请先上传头像再编辑认证资料。", "去上传", "取消", new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(ProfileManagerActiviyt.this, ProfileInfoActivity.class);
                            startActivityForResult(intent, 1);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    Intent intent = new Intent(ProfileManagerActiviyt.this, AuditingActivity.class);
                    startActivityForResult(intent, 1);
                }
            } else {
                showConfirmDialogWithButtons("温馨提示", "您的个人信息尚未完善，请先完善个人信息再编辑认证资料。", "去完善", "取消", new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(ProfileManagerActiviyt.this, ProfileInfoActivity.class);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    /**
     * Requests CALL_PHONE through RxPermissions, where requestEach emits one Permission per
     * requested permission, so one here. When it is granted, a confirm dialog shows the number and
     * its confirm button dials it through callPhone. When it is refused, only a toast is shown.
     */
    private void callServicePhone() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(ProfileManagerActiviyt.this, R.style.Dialog);
                    confirmDialog.setTitleText("4000000000");
                    confirmDialog.setContentText("");
                    confirmDialog.setPositiveButton("确认", new ConfirmDialog.PositiveListener() {
                        @Override
                        public void onClick3() {
                            callPhone("4000000000");
                        }
                    });
                    confirmDialog.setNegativeButton("取消", new ConfirmDialog.NegativeListener() {
                        @Override
                        public void onClick2() {

                        }
                    });
                    confirmDialog.show();
                    adjustDialogWidth(confirmDialog);
                } else {
                    showToast3("无法拨打电话");
                }
            }

        });
    }

    /**
     * Confirming stops tracing for the id held in the stored common info and resets the stored
     * account. It then starts MainActivity with the "is_trans" extra set to true and finishes this
     * screen. Cancelling does nothing.
     */
    private void showExitDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.Dialog);
        confirmDialog.setTitleText("是否返回用户版？");
        confirmDialog.setContentText("");
        confirmDialog.setPositiveButton("确认", new ConfirmDialog.PositiveListener() {
            @Override
            public void onClick3() {
                TraceManager.getInstance().stopTrace(UserPrefs.getInstance().loadCommonInfo().getId());
                UserPrefs.getInstance().resetAccount();
                Intent intent = new Intent(ProfileManagerActiviyt.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task before MainActivity
                // starts, so pressing back cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("is_trans",true);
                startActivity(intent);
                finish();
            }
        });
        confirmDialog.setNegativeButton("取消", new ConfirmDialog.NegativeListener() {
            @Override
            public void onClick2() {

            }
        });
        confirmDialog.show();
        adjustDialogWidth(confirmDialog);
    }

    @Override
    public void showLoading5() {
        showProgress("加载中...");
    }

    @Override
    public void showError3(String data) {
        showLoading("网络错误");
    }

    @Override
    public void hideLoading5() {
        dismissProgress();
    }

    /**
     * Parses the presenter's JSON into ResponseObject<UserInfo> through a TypeToken, so Gson keeps
     * the generic UserInfo type. Only flag 1 counts as success: the data is saved to UserPrefs and
     * repainted. Any other flag shows the network-error text and leaves the screen unchanged.
     */
    @Override
    public void showUserInfo(String data) {
        Type type = new TypeToken<ResponseObject<UserInfo>>() {
        }.getType();
        ResponseObject<UserInfo> responseObject = (ResponseObject<UserInfo>) GsonHelper.getInstance().fromJson(data, type);
        if (responseObject.getFlag() == 1) {
            userInfo = responseObject.getData();
            UserPrefs.getInstance().saveUserInfo(userInfo);
            showUserInfo(userInfo);
        } else {
            showLoading("网络错误");
        }
    }

    /**
     * Acts only on request code 1 with RESULT_OK, passing the same intent on as this activity's
     * own result so that its caller also sees the change. Two boolean extras choose the action,
     * and both may be set at once. "change user info" reloads the profile through the presenter.
     * "change user img" re-reads UserInfo from UserPrefs and reloads only the avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            if (data.getBooleanExtra("change user info", false)) {
                // The "change user info" flag makes the presenter reload the profile; the response
                // comes back through showUserInfo.
                presenter.refresh();
            }
            if (data.getBooleanExtra("change user img", false)) {
                // Replaces the field with the stored copy, so later calls to checkAuditing also
                // read the stored text fields.
                userInfo = UserPrefs.getInstance().loadUserInfo();
                if (userInfo.getAvatar() != null) {
                    Glide.with(this).load(userInfo.getAvatar()).asBitmap().placeholder(R.mipmap.placeholder_avatar_big_2x).into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                            showBitmap((Bitmap) resource, glideAnimation);
                        }

                        private void showBitmap(Bitmap bitmap, GlideAnimation glideAnimation) {
                            userImage.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }

    }

    /**
     * Dispatches on the clicked view id. Profile info, and auditing through checkAuditing, wait
     * for a result with request code 1. The price, about and yanbaofuwu screens are started
     * without waiting for a result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_info:
                Intent intent = new Intent(ProfileManagerActiviyt.this, ProfileInfoActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.to_auditing:
                checkAuditing();
                break;
            case R.id.chakanjiage:
                startActivity(new Intent(getApplicationContext(), ChakanjiageActivity.class));
                break;
            case R.id.server_phone:
                callServicePhone();
                break;
            case R.id.clear_cache:
                showConfirmDialog("是否清除缓存？", "", new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // clearCache reports success as a boolean. On success the label is set to
                        // a zero size directly rather than measured again.
                        boolean b = CacheCleaner.getInstance().clearCache();
                        if (b) {
                            cacheSizeText.setText("0.0Bytes");
                            showToast3("清除成功");
                        } else {
                            showToast3("清除失败");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.about:
                startTargetActivity(AboutActivity.class);
                break;
            case R.id.exit_system:
                showExitDialog();
                break;
            case R.id.yanbaofuwu:
                // There is no break here, so control falls into default, which only breaks.
                startTargetActivity(YanBaoFuWuActivity.class);
            default:
                break;
        }
    }

    /**
     * Built while the activity is being constructed on the main thread, so the no-argument
     * constructor binds it to the main looper and handleMessage runs where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                String cacheSize = bundle.getString("cache");
                cacheSizeText.setText(cacheSize);
            }
        }
    };

    /**
     * Order matters here: the views must be bound before showUserInfo writes into them. The cached
     * UserInfo is shown at once, without a network call; fresh data arrives only after a later
     * presenter refresh.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_manager3);
        initToolbar("个人中心");
        try {
            initViews();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        presenter = new MainPresenter(new MainModel(), this);
        UserInfo userInfo = UserPrefs.getInstance().loadUserInfo();
        showUserInfo(userInfo);
    }
}
