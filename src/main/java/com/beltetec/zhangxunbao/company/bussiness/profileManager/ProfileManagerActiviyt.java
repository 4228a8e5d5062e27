/*
 * Shows the signed-in company's profile from the locally stored user detail and routes taps on its
 * rows to other screens, confirmation dialogs, a phone call or cache clearing. onCreate must run
 * initViews before showUserInfo, because showUserInfo writes into the views that initViews looks
 * up. Child screens opened with request code 1 report back through onActivityResult. That method
 * either asks the presenter to refresh, with the new data arriving in showWork to be stored and
 * redisplayed, or reloads the avatar from local storage. The cache size is computed on a
 * background thread and handed to cacheHandler, which shows it on the main thread.
 */
package com.beltetec.zhangxunbao.company.bussiness.profileManager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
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
import com.beltetec.zhangxunbao.company.AboutActivity;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.bussiness.ChakanjiageActivity;
import com.beltetec.zhangxunbao.company.bussiness.main.HomeModel;
import com.beltetec.zhangxunbao.company.bussiness.main.HomePresenter;
import com.beltetec.zhangxunbao.company.bussiness.main.HomeRefreshable;
import com.beltetec.zhangxunbao.company.bussiness.main.HomeView;
import com.beltetec.zhangxunbao.company.bussiness.main.update.UpdateUtils;
import com.beltetec.zhangxunbao.company.bussiness.profileInfo.ProfileInfoActivity;
import com.beltetec.zhangxunbao.company.bussiness.toAuditing.AuditingActivity;
import com.beltetec.zhangxunbao.company.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.company.util.CacheCleaner;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.StringUtils2;
import com.beltetec.zhangxunbao.company.util.UserSpManager;
import com.beltetec.zhangxunbao.mvp.ui.activity.MainActivity;
import com.beltetec.zhangxunbao.utils.CacheSizeCalculator;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;

/**
 * One onClick handles every clickable row by view id, and HomeView lets HomePresenter push server
 * responses back into showWork.
 */
public class ProfileManagerActiviyt extends BaseActivity implements View.OnClickListener, HomeView {
    private RelativeLayout profileInfoLayout;//公司详细信息

    private Button exitButton;//退出

    private ImageView avatarImage;
    private TextView nameText;
    private TextView mobileText;
    private TextView rankNameText;
    private TextView moneyText;
    private TextView orderCountText;
    private TextView scoreText;
    private TextView versionText;//版本号

    private RelativeLayout changePasswordLayout;//修改密码

    private RelativeLayout feedBackLayout;//意见反馈
    private RelativeLayout serverPhoneLayout;
    private RelativeLayout clearCacheLayout;//清理缓存
    private RelativeLayout aboutLayout;
    private RelativeLayout toAuditingLayout;
    private RelativeLayout chakanjiageLayout;

    private TextView cacheSizeText;
    /**
     * Latest user detail, shared by showUserInfo, showWork, onActivityResult and checkAuditing. It
     * stays null until onCreate calls showUserInfo.
     */
    private UserInfo userInfo;

    /**
     * Only refresh is called on it, and only from onActivityResult. It is created in onCreate.
     */
    private HomeRefreshable presenter;

    /**
     * Caches info and then fills the header views, so info must not be null. The avatar is fetched
     * asynchronously by Glide into a SimpleTarget that sets the bitmap when it is ready. When
     * getAvatar is null, the image view keeps whatever it already shows.
     */
    private void showUserInfo(UserInfo info) {
        this.userInfo = info;

        if (info.getAvatar() != null) {
            Glide.with(this).load(info.getAvatar())
                    .asBitmap()
                    .placeholder(R.mipmap.placeholder_avatar_big_2x)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            avatarImage.setImageBitmap(resource);
                        }
                    });
        }
        nameText.setText(info.getCompany_name());
        mobileText.setText(info.getMobile());
        rankNameText.setText(info.getUser_rank_name());
        moneyText.setText(info.getUser_money());
        orderCountText.setText(info.getOrder_count());
        // A score of "4" is parsed as a float and shown as "4.0". A null or non-numeric score
        // throws, is caught and logged, and leaves the previous score text in place.
        try {
            scoreText.setText(String.format("%.1f", Float.valueOf(info.getScore())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view and registers this activity as the click listener for each row and for
     * the exit button. It also starts the cache-size computation, so it must run before anything
     * reads these fields.
     */
    private void initViews() {
        chakanjiageLayout = findViewById(R.id.chakanjiage);
        profileInfoLayout = (RelativeLayout) findViewById(R.id.profile_info);
        profileInfoLayout.setOnClickListener(this);

        exitButton = (Button) findViewById(R.id.exit_system);
        exitButton.setOnClickListener(this);

        avatarImage = (ImageView) findViewById(R.id.user_image);
        nameText = (TextView) findViewById(R.id.user_name);
        mobileText = (TextView) findViewById(R.id.user_mobile);
        rankNameText = (TextView) findViewById(R.id.user_rank_name);
        moneyText = (TextView) findViewById(R.id.user_money);
        orderCountText = (TextView) findViewById(R.id.user_order_num);
        scoreText = (TextView) findViewById(R.id.user_score);

        versionText = (TextView) findViewById(R.id.version_tv);
        versionText.setText("v" + UpdateUtils.getVersionName(this));

        changePasswordLayout = (RelativeLayout) findViewById(R.id.change_user_password);

        feedBackLayout = (RelativeLayout) findViewById(R.id.feed_back);
        serverPhoneLayout = (RelativeLayout) findViewById(R.id.server_phone);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache);
        aboutLayout = (RelativeLayout) findViewById(R.id.about);
        toAuditingLayout = findViewById(R.id.to_auditing);


        changePasswordLayout.setOnClickListener(this);

        feedBackLayout.setOnClickListener(this);
        serverPhoneLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        toAuditingLayout.setOnClickListener(this);
        chakanjiageLayout.setOnClickListener(this);

        cacheSizeText =   findViewById(R.id.cache_size);

        // Keeps the cache-size computation off the main thread. The result travels in a message
        // with what 1 and a Bundle key "cache", which is exactly what cacheHandler matches.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String size = CacheSizeCalculator.getInstance().getCacheSize(ProfileManagerActiviyt.this.getApplicationContext());
                Message message = cacheHandler.obtainMessage(1);
                Bundle bundle = new Bundle();
                bundle.putString("cache", size);
                message.setData(bundle);
                cacheHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Opens AuditingActivity directly only when all five company fields and the avatar are set.
     * Otherwise a dialog (no avatar, or company info incomplete) offers ProfileInfoActivity.
     */
    private void checkAuditing() {
        String introduction = userInfo.getIntroduction();//公司简介
        // This check reads the nickname getter, while the header shows getCompany_name.
        String company_name = userInfo.getUser_nicename();//公司名称
        String address_street = userInfo.getAddress();//街道
        String address_city = userInfo.getQu_address();//地区
        String contact_phone = userInfo.getMobile();//联系电话
        String union_photo = userInfo.getAvatar();//公司头像
        if (!StringUtils2.isBlank(introduction)
                && !StringUtils2.isBlank(company_name)
                && !StringUtils2.isBlank(address_street)
                && !StringUtils2.isBlank(address_city)
                && !StringUtils2.isBlank(contact_phone)) {
            // The avatar is checked only after all five text fields pass. So when a text field is
            // blank, the user gets the incomplete-info dialog even if the avatar is also missing.
            if (StringUtils2.isBlank(union_photo)) {
                // Both dialogs open ProfileInfoActivity with request code 1, so any edits made
                // there come back through onActivityResult.
                showConfirmDialogWithButtons("温馨提示", "您尚未上传头像，请先上传头像再编辑认证资料。", "去上传", "取消", new ConfirmCallback() {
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
                // Request code 1 lets a successful audit screen report changes through the same
                // onActivityResult path.
                startActivityForResult(new Intent(this, AuditingActivity.class), 1);
            }
        } else {
            showConfirmDialogWithButtons("温馨提示", "您的公司信息尚未完善，请先完善公司信息再编辑认证资料。", "去完善", "取消", new ConfirmCallback() {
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

    /**
     * 拨打电话
     */
    private void callPhone(String num) {
        // ACTION_CALL dials without further user input. If CALL_PHONE is not granted at this
        // moment, the method returns silently, so it relies on requestCallPermission having
        // obtained the permission first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + num));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * 申请动态权限(打电话)
     */
    private void requestCallPermission() {
        // requestEach emits one Permission per requested name, here only CALL_PHONE. A grant opens
        // a confirmation dialog. A denial shows a message asking the user to grant the call
        // permission.
        new RxPermissions(this)
                .requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(ProfileManagerActiviyt.this, R.style.Dialog);
                            // The dialog title and the number dialed in onPositiveClick are
                            // separate literals, so a change to one must be made to both.
                            confirmDialog.setTitleText("4000000000");
                            confirmDialog.setContentText("");
                            confirmDialog.setPositiveButton("确认", new ConfirmDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    callPhone("4000000000");
                                }
                            });
                            confirmDialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
                                @Override
                                public void onNegativeClick() {

                                }
                            });
                            confirmDialog.show();
                            setDialogWidth(confirmDialog);
                        } else {
                            showWaiting("请授予应用拨打电话的权限");
                        }
                    }
                });
    }

    /**
     * On confirm, clears the kept account and starts MainActivity with is_trans set to true, then
     * finishes. NEW_TASK together with CLEAR_TASK empties the task, so back navigation cannot
     * return to this screen.
     */
    private void showExitDialog(){
        ConfirmDialog confirmDialog = new ConfirmDialog(ProfileManagerActiviyt.this, R.style.Dialog);
        confirmDialog.setTitleText("是否返回用户版");
        confirmDialog.setContentText("");
        confirmDialog.setPositiveButton("确认", new ConfirmDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                UserSpManager.getInstance().clearKeepAccount();
                Intent intent = new Intent(ProfileManagerActiviyt.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("is_trans",true);
                startActivity(intent);
                finish();
            }
        });
        confirmDialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {

            }
        });
        confirmDialog.show();
        setDialogWidth(confirmDialog);
    }

    /**
     * The loading and error callbacks from HomeView do nothing here, so a failed refresh leaves
     * the screen unchanged.
     */
    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void showError(String json) {

    }

    /**
     * Parses the presenter's JSON into ResponseObject<UserInfo>. Flag 1 is treated as success: the
     * user detail and its bank card are saved, then redisplayed. Any other flag shows the server's
     * msg.
     */
    @Override
    public void showWork(String json) {
        // The anonymous TypeToken subclass captures the generic argument that erasure would
        // otherwise drop, so Gson can build UserInfo inside the wrapper.
        Type type = new TypeToken<ResponseObject<UserInfo>>() {
        }.getType();
        ResponseObject<UserInfo> userInfoResponseObject = (ResponseObject<UserInfo>) JsonUtil.getInstance().fromJson(json, type);
        if (userInfoResponseObject.getFlag() == 1) {
            this.userInfo = (userInfoResponseObject.getData());
            UserSpManager.getInstance().saveUserDetail(this.userInfo);
            UserSpManager.getInstance().saveBankCard(this.userInfo.getBank_ka());
            showUserInfo(this.userInfo);
        } else {
            showWaiting(userInfoResponseObject.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 with RESULT_OK are handled. The same data is passed on
        // as this activity's own result, so the screen that opened this one also learns of the
        // change.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            // Changed info triggers a server refresh; the new data comes back through showWork.
            if (data.getBooleanExtra("change user info", false)) {
                presenter.refresh();
            }

            // The avatar is reloaded from UserSpManager rather than from the server, so it depends
            // on the child screen having saved the new detail. When both flags are set, the
            // refresh and the avatar reload both run.
            if (data.getBooleanExtra("change user img", false)) {
                this.userInfo = UserSpManager.getInstance().getUserDetail();

                if (userInfo.getAvatar() != null) {
                    Glide.with(this).load(userInfo.getAvatar())
                            .asBitmap()
                            .placeholder(R.mipmap.placeholder_avatar_big_2x)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    avatarImage.setImageBitmap(resource);
                                }
                            });

                }
            }


        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view id registered in initViews. Ids not listed fall through to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.profile_info://移步公司信息页面
                // Request code 1 routes the result to onActivityResult, unlike the price screen
                // and About, which start without expecting a result.
                startActivityForResult(new Intent(this, ProfileInfoActivity.class), 1);
                break;

            case R.id.to_auditing://移步公司资质认证页面
                checkAuditing();
                break;
            case R.id.chakanjiage:
                startActivity(new Intent(getApplicationContext(),ChakanjiageActivity.class));
                break;
            case R.id.server_phone://客服热线
                requestCallPermission();
                break;
            case R.id.clear_cache:
                // On success the size label is set to the fixed text "0.0Byte" instead of being
                // recomputed. A false return from clearDiskCache2 shows a failure message and
                // leaves the old size visible.
                showConfirmDialog("是否清除缓存？", "", new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (CacheCleaner.getInstance().clearDiskCache2()) {
                            cacheSizeText.setText("0.0Byte");
                            showMessage2("清除成功");
                        } else {
                            showWaiting("清除失败");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;

            case R.id.about:
                startPage(AboutActivity.class);
                break;

            case R.id.exit_system:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The order matters: the layout is set, then the views are bound, then the presenter is
     * created, and finally the stored detail is shown. No server fetch happens here; a refresh
     * happens only after a child screen reports changed info.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_manager);
        initToolbar("公司中心");
        initViews();
        presenter = new HomePresenter(new HomeModel(), this);
        // Shows the locally saved detail at once, and this call also sets the userInfo field that
        // checkAuditing later reads.
        showUserInfo(UserSpManager.getInstance().getUserDetail());
    }

    /**
     * Created in a field initializer without an explicit Looper, so it binds to the thread
     * constructing the activity, the main thread. That lets handleMessage update cacheSizeText.
     * Only what 1 is handled; other messages are ignored.
     */
    private Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    String cache = bundle.getString("cache");
                    cacheSizeText.setText(cache);
                    break;
            }
        }
    };

}
