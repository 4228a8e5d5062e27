/*
 * Shows the signed-in user's profile page: nickname, mobile, score, avatar, cache size, app
 * version and an unread-message badge, with rows that open other screens through ARouter routes or
 * explicit intents. initData reads the stored User, fills the views and asks the injected
 * presenter to load the user and check status. The presenter answers through the
 * UserCenterContract.View methods, where showUserType picks which merchant row is visible and
 * refreshes push tags. Event-bus subscribers keep the badge, nickname, avatar and score current.
 * The merchant rows either send a sign-up request or log in again under another user type, save
 * that login to one of two preference stores and open the matching main screen.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.zhy.autolayout.AutoFrameLayout;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.bussiness.main.MainActivity;
import com.beltetec.zhangxunbao.company.ui.LoadingController;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.UserSpManager;
import com.beltetec.zhangxunbao.di.component.DaggerProfileComponent;
import com.beltetec.zhangxunbao.di.module.ProfileModule;
import com.beltetec.zhangxunbao.event.BooleanHolder;
import com.beltetec.zhangxunbao.event.UnreadCountHolder;
import com.beltetec.zhangxunbao.event.UserInfoChangeEvent;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.mvp.contract.UserCenterContract;
import com.beltetec.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.beltetec.zhangxunbao.mvp.model.entity.UmengBean;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.presenter.UserInfoPresenter;
import com.beltetec.zhangxunbao.mvp.ui.activity.LoginActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.SettingActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.YanBaoActivity;
import com.beltetec.zhangxunbao.company.util.CacheCleaner;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.SnackbarHelper;
import com.beltetec.zhangxunbao.utils.StringUtils2;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.simple.eventbus.Subscriber;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The annotated view fields are bound by ButterKnife in onCreateView and unbound in onDestroyView,
 * so they hold no views before binding or after the view is destroyed. The asynchronous callbacks
 * in becomeIndividualMerchant and becomeEnterpriseMerchant check rlGotoshangjia for null before
 * touching any view.
 */
public class ProfileFragment extends BaseFragment<UserInfoPresenter> implements UserCenterContract.View {
    /**
     * Tapping this layout opens the message center and passes along the last unread counts.
     */
    @BindView(R.id.fl_message)
    AutoFrameLayout messageLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ibtn_message)
    ImageButton messageButton;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.iv_avatar)
    RoundedImageView headPortrait;
    @BindView(R.id.tv_nick_name)
    TextView nicknameView;
    @BindView(R.id.tv_mobile)
    TextView mobileView;
    @BindView(R.id.tv_voucher)
    TextView voucherView;
    @BindView(R.id.tv_jifen)
    TextView jifenView;
    /**
     * Hidden together with the merchant rows in initData for accounts whose mobile is not 11
     * characters; showUserType never touches it.
     */
    @BindView(R.id.be3in1line)
    View be3in1line;
    @BindView(R.id.fl_user_voucher)
    AutoFrameLayout flUserVoucher;

    @BindView(R.id.tv_cache_size)
    TextView cacheSizeView;
    @BindView(R.id.tv_version_number)
    TextView versionView;
    @BindView(R.id.tv_service_tel)
    TextView serviceTelView;
    @BindView(R.id.btn_log_out)
    Button btnLogOut;

    @BindView(R.id.toolbar_title)
    TextView titleView;
    @BindView(R.id.ibtn_setting)
    ImageButton ibtnSetting;

    /**
     * loadingDialog carries the progress text during switchAccount and is hidden on every callback
     * path. messageDialog is used only to show the server's message when the company login in
     * switchAccount returns a flag other than 1.
     */
    private LoadingController loadingDialog;
    private LoadingController messageDialog;

    Unbinder unbinder;
    private Badge badgeView;
    /**
     * Holds the counts from the last user_message event. It stays null until the first event
     * arrives and is forwarded as is to the message center.
     */
    private MessageUnreadCount unreadCount;
    /**
     * Created in setupFragmentComponent and handed out through getPermissions.
     */
    private RxPermissions rxPermissions;
    @BindView(R.id.rl_be3in1)
    AutoFrameLayout rlBe3in1;
    @BindView(R.id.text_be3in1)
    TextView textBe3in1;
    @BindView(R.id.rl_gotofuwu)
    AutoFrameLayout rlGotofuwu;
    @BindView(R.id.rl_gotoshangjia)
    AutoFrameLayout rlGotoshangjia;
    @BindView(R.id.text_gotoshangjia)
    TextView textGotoshangjia;
    @BindView(R.id.rl_mybaoxian_record)
    AutoFrameLayout rlMybaoxianRecord;
    @BindView(R.id.rl_gotofuwuqiye)
    AutoFrameLayout rlGotofuwuqiye;
    @BindView(R.id.rl_league_cooperation)
    AutoFrameLayout rlLeagueCooperation;
    @BindView(R.id.rl_service_tel)
    AutoFrameLayout rlServiceTel;
    @BindView(R.id.clear_cache)
    AutoFrameLayout clearCache;
    @BindView(R.id.rl_about_app)
    AutoFrameLayout rlAboutApp;
    @BindView(R.id.rl_change_password)
    AutoFrameLayout rlChangePassword;
    @BindView(R.id.rl_feedback)
    AutoFrameLayout rlFeedback;
    @BindView(R.id.rl_user_detalis)
    AutoFrameLayout rlUserDetalis;
    @BindView(R.id.fl_jifen)
    AutoFrameLayout flJifen;
    @BindView(R.id.fl_setting)
    AutoFrameLayout flSetting;
    /**
     * Shared by updateUmengTags, becomeIndividualMerchant and becomeEnterpriseMerchant. Each of
     * them clears the map before adding its own keys, so a key from an earlier request, such as
     * uid or update, is not sent with the next one.
     */
    HashMap<String, String> requestParams = new HashMap<>();

    /**
     * Takes no arguments, because the fragment reads everything it needs from UserManager and the
     * presenter.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment system adds the view to the container itself;
        // inflating into the container here would add the view twice.
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The stored user and its mobile must both be non-null, since mobile.length() is read
        // directly.
        User user = UserManager.getInstance(getContext()).getUser();
        // An account whose mobile is not exactly 11 characters (an empty mobile has length 0) gets
        // the sign-up and account-switch rows hidden. showUserType sets the visibility of these
        // rows on its own terms and can show them again later.
        if (user.mobile.length() != 11) {
            be3in1line.setVisibility(View.GONE);
            rlBe3in1.setVisibility(View.GONE);
            rlGotofuwu.setVisibility(View.GONE);
            rlGotoshangjia.setVisibility(View.GONE);
        }
        // Logs the user id, the last login ip and the device's IPv4 address. getIPAddress(true)
        // asks for IPv4, and no separator is placed before the device address.
        LogUtils.i("id " + user.getId() +
                "   ip " + user.getLast_login_ip() +
                NetworkUtils.getIPAddress(true));
        // Both controllers are created only here, so switchAccount depends on initData having run
        // first.
        loadingDialog = new LoadingController(getActivity());
        messageDialog = new LoadingController(getActivity());
        // The toolbar title is the fixed text 我 ("me").
        titleView.setText("我");
        nicknameView.setText(user.getUser_nicename());
        mobileView.setText(user.getMobile());
        // The presenter loads the avatar into headPortrait; onUserInforChange reuses the same call
        // when a new avatar arrives.
        mPresenter.loadAvatar(getContext(), user.getAvatar(), headPortrait);
        // A score of 120 is shown as 积分  120分; showUserInfo writes the same format.
        jifenView.setText("积分  " + user.getScore() + "分");
        // The presenter fills in the current cache size. clearCache later overwrites this label
        // with 0KB.
        mPresenter.setDisplayText(cacheSizeView);
        // A version name of 1.2.0 is shown as v1.2.0.
        versionView.setText("v" + AppUtils.getAppVersionName());
        // The badge is built once here and is changed afterwards only by onMessageChange.
        badgeView = new QBadgeView(getContext())
                .a(messageLayout)
                .b(Gravity.END | Gravity.TOP)
                .a(9.0F, true)
                .a(Color.WHITE, 1.0F, true)
                .b(4.0F, true);
        // Loading the user and checking status are left to the presenter. initRefreshLayout then
        // connects pull-to-refresh to refreshUser.
        mPresenter.loadUser();
        mPresenter.checkStatus();
        initRefreshLayout();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The RxPermissions instance is built from the host activity before the component is
        // built, so getPermissions already returns it once ProfileModule receives this view.
        rxPermissions = new RxPermissions(getActivity());
        // ProfileModule receives this fragment as the contract view, and inject(this) then fills
        // the fragment's injected members.
        DaggerProfileComponent
                .builder()
                .appComponent(appComponent)
                .profileModule(new ProfileModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showUserInfo(User user) {
        // Only the score and nickname are refreshed; the mobile and avatar keep the values set by
        // initData or onUserInforChange.
        jifenView.setText("积分  " + user.getScore() + "分");
        nicknameView.setText(user.getUser_nicename());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws NullPointerException here and never reaches the snackbar.
        // messageButton serves as the snackbar's anchor view.
        Preconditions.checkNotNull(message);
        SnackbarHelper.showSnackbar(getContext(), messageButton, message);
    }


    @OnClick(R.id.rl_about_app)
    public void aboutApp(){
        ARouter.getInstance().build("/app/about").navigation();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.l();
    }

    @Override
    public void showUserType(String userType) {
        // userType must be non-null. An empty string leaves every row as it is; any other value
        // must be a decimal integer, because Integer.parseInt throws NumberFormatException on
        // other text. Each value from 1 to 4 shows exactly one of the four rows and hides the
        // other three, and any other number changes nothing.
        if (!userType.isEmpty()){
            switch (Integer.parseInt(userType)) {
                // Type 1 shows only the become-merchant entry and does not touch push tags.
                case 1:
                    rlBe3in1.setVisibility(View.VISIBLE);
                    rlGotofuwu.setVisibility(View.GONE);
                    rlGotoshangjia.setVisibility(View.GONE);
                    rlGotofuwuqiye.setVisibility(View.GONE);
                    break;
                case 2:
                    rlBe3in1.setVisibility(View.GONE);
                    rlGotofuwu.setVisibility(View.VISIBLE);
                    rlGotoshangjia.setVisibility(View.GONE);
                    rlGotofuwuqiye.setVisibility(View.GONE);
                    updateUmengTags(2);
                    break;
                case 3:
                    rlBe3in1.setVisibility(View.GONE);
                    rlGotofuwu.setVisibility(View.GONE);
                    rlGotoshangjia.setVisibility(View.VISIBLE);
                    rlGotofuwuqiye.setVisibility(View.GONE);
                    updateUmengTags(3);
                    break;
                // Type 4 passes 2 to updateUmengTags, the same value type 2 passes, while type 3
                // passes 3.
                case 4:
                    rlBe3in1.setVisibility(View.GONE);
                    rlGotofuwu.setVisibility(View.GONE);
                    rlGotoshangjia.setVisibility(View.GONE);
                    rlGotofuwuqiye.setVisibility(View.VISIBLE);
                    updateUmengTags(2);
                    break;
                default:
                    break;
            }
        }

    }

    // Resets the push tags and registers the city, district and service category tags of an audited merchant
    private void updateUmengTags(final int type){
        // The request carries the user id twice, under uid and user_id_app. It also sends the
        // mobile, the stored user_pass and the saved login password, or an empty string if no
        // password was saved.
        User user = UserManager.getInstance(getContext()).getUser();
        PrefsUtils prefs = PrefsUtils.getInstance(getActivity());

        // Clearing first drops the keys left by becomeIndividualMerchant or
        // becomeEnterpriseMerchant, such as user_type and update.
        requestParams.clear();
        requestParams.put("uid",user.getId());
        requestParams.put("user_id_app",user.getId());
        requestParams.put("mobile",""+user.getMobile());
        requestParams.put("user_pass",user.getUser_pass());
        requestParams.put("password",prefs.getStringWithDefault("login_password",""));
        // Only the onSuccess path acts, so a failed request leaves the push tags as they were.
        HttpUtils.post3("https://app.service.example/index.php?g=user&m=profile&a=get_user_umeng_info", requestParams, new HttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                TypeToken<ResponseObject<UmengBean>> typeToken = new TypeToken<ResponseObject<UmengBean>>() {
                };
                final ResponseObject<UmengBean> responseObject = JsonUtil.getInstance().fromJson(response, typeToken.getType());
                // With any flag other than 1, the existing tags stay in place. With flag 1, all
                // tags are reset first, and the new tags are added only inside the reset callback,
                // so no add can run before the reset has answered.
                if (responseObject.getFlag() == 1) {
                    PushAgent.getInstance(getActivity().getApplicationContext()).getTagManager().reset(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean restRet, ITagManager.Result restResult) {
                            // Unaudited accounts end up with no tags after the reset. An audited
                            // VIP gets vip plus the city and district names in a single add; any
                            // other audited account gets just the city and district.
                            if (responseObject.getData().getIsAudit().equals("1")) {
                                if (responseObject.getData().getIsVip().equals("1")) {
                                    PushAgent.getInstance(getActivity().getApplicationContext()).getTagManager().add(new TagManager.TCallBack() {
                                        @Override
                                        public void onMessage(boolean addRet, ITagManager.Result addResult) {
                                            // Each service category is added as its own tag, with
                                            // one add call per entry, and only after the first add
                                            // has answered; three categories therefore give three
                                            // more add calls. finalI keeps the index so the inner
                                            // callback can log the matching category name.
                                            for (int i = 0;i< responseObject.getData().getServiceType().size();i++){
                                                final int finalI = i;
                                                PushAgent.getInstance(getActivity().getApplicationContext()).getTagManager().add(new TagManager.TCallBack() {
                                                    @Override
                                                    public void onMessage(boolean addRet, ITagManager.Result addResult) {
                                                        Log.e("message",addRet+responseObject.getData().getServiceType().get(finalI).getCat_name());
                                                    }
                                                },responseObject.getData().getServiceType().get(i).getCat_name());
                                            }
                                        }
                                    },"vip",responseObject.getData().getCity_name(),responseObject.getData().getDistrict_name());
                                } else {
                                    PushAgent.getInstance(getActivity().getApplicationContext()).getTagManager().add(new TagManager.TCallBack() {
                                        @Override
                                        public void onMessage(boolean addRet, ITagManager.Result addResult) {

                                            // The non-VIP branch adds the same per-category tags
                                            // as the VIP branch and then logs the city result.
                                            for (int i = 0;i< responseObject.getData().getServiceType().size();i++){
                                                final int finalI = i;
                                                PushAgent.getInstance(getActivity().getApplicationContext()).getTagManager().add(new TagManager.TCallBack() {
                                                    @Override
                                                    public void onMessage(boolean addRet, ITagManager.Result addResult) {
                                                        Log.e("message",addRet+responseObject.getData().getServiceType().get(finalI).getCat_name());
                                                    }
                                                },responseObject.getData().getServiceType().get(i).getCat_name());
                                            }
                                            Log.e("message",addRet+responseObject.getData().getCity_name());
                                        }
                                    },responseObject.getData().getCity_name(),responseObject.getData().getDistrict_name());
                                }
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {

            }
        });
        switch (type) {
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.rl_service_tel)
    public void callServiceTel() {
        mPresenter.dialPhone("4000000000");
    }

    @OnClick(R.id.clear_cache)
    public void clearCache() {
        String title = "清除缓存";
        String content = "是否确定清除？";
        String positiveText = "确定";
        DialogUtils dialogUtils = DialogUtils.getInstance();
        // callback when confirm button been clicked
        dialogUtils.showConfirmDialog(getContext(), title, content, positiveText, new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // After clearing, the size label is set to 0KB directly rather than measured
                // again.
                CacheCleaner.getInstance().clearDiskCache2();
                cacheSizeView.setText("0KB");
            }
        });
    }

    @Override
    public RxPermissions getPermissions() {
        // Returns null until setupFragmentComponent has run.
        return rxPermissions;
    }

    @Override
    public void showLoginPage() {
        // cancelable(false) blocks dismissal by back or outside taps, so the user can leave this
        // dialog only through the positive button, which logs out.
        new MaterialDialog.Builder(getContext())
                .title("用户信息过期")
                .content("用户的登录信息已过期，请重新登录")
                .positiveText("确定")
                .cancelable(false)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // onAny fires for every action, so this check keeps any action other than
                        // POSITIVE from logging out.
                        if (which == DialogAction.POSITIVE) {
                            dialog.dismiss();
                            logout();
                        }
                    }
                })
                .show();
    }

    @OnClick(R.id.rl_feedback)
    public void feedback() {
        ARouter.getInstance().build("/app/feedback").navigation();
    }

    @OnClick(R.id.rl_league_cooperation)
    public void jumToWeb() {
        // Opens the generic web route with a fixed title and page address passed as string extras.
        ARouter.getInstance().build("/public/web")
                .withString("title","加盟合作")
                .withString("url","http://app.service.example/index.php?g=&m=article&a=index&id=477&cid=81")
                .navigation();
    }

    @OnClick(R.id.rl_change_password)
    public void jumpToChangePassword() {
        User user = UserManager.getInstance(getContext()).getUser();
        // Uses the same 11-character mobile test as initData. Other accounts get a toast saying
        // they cannot change the password, and no navigation happens.
        if (user.mobile.length() != 11) {
            ToastUtils.showShortSafe("微信登录用户无法修改密码");
        } else {
            ARouter.getInstance().build("/user/changePwd").navigation();
        }
    }

    @OnClick(R.id.fl_jifen)
    public void jumpToJifenList() {
        ARouter.getInstance().build("/user/jifen").navigation();
    }

    @OnClick(R.id.fl_message)
    public void jumpToMessageCenter() {
        // unreadCount may still be null if no user_message event has arrived yet.
        ARouter.getInstance().build("/message/center")
                .withSerializable("message_unread_count", unreadCount)
                .navigation();
    }

    @OnClick(R.id.rl_user_detalis)
    public void jumpToUserDetails() {
        ARouter.getInstance().build("/user/details").navigation();
    }

    @OnClick(R.id.fl_user_voucher)
    public void jumpToUserVoucher() {
        ARouter.getInstance().build("/user/voucher").navigation();
    }

    @OnClick(R.id.btn_log_out)
    public void logOut() {
        String title = "退出登录";
        String content = "是否要退出登录?";
        String positiveText = "确定";
        DialogUtils dialogUtils = DialogUtils.getInstance();
        // callback when confirm button been clicked
        dialogUtils.showConfirmDialog(getContext(), title, content, positiveText, new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Confirming runs the same logout path that showLoginPage uses when the session
                // has expired.
                logout();
            }
        });
    }

    private void logout() {
        User user = UserManager.getInstance(getContext()).getUser();
        // Removes the push alias for this user id with alias type 2. The code goes on without
        // waiting, and the callback only logs the result.
        PushAgent.getInstance(getContext()).removeAlias(user.getId(), "2", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.d(b + "jiebang");
            }
        });
        // Presenter resources are released before the login screen is started.
        mPresenter.releaseResources();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. Together the two flags clear the
        // existing back stack, so Back from the login screen does not return to this page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.rl_mybaoxian_record)
    public void myrecord() {
        // Starts YanBaoActivity with no extras.
        startActivity(new Intent(getContext(), YanBaoActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass builds the view first; ButterKnife then binds the annotated fields and
        // click handlers to it. The Unbinder is kept so onDestroyView can release those bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed clears the bound view fields, so any callback that
        // arrives later must not rely on them.
        unbinder.unbind();
    }

    @Subscriber(tag = "user_message")
    public void onMessageChange(UnreadCountHolder holder) {
        // The whole holder is kept for the message center, and the badge shows the sum of its
        // counts. For example, order 2, comment 0 and system 3 give a badge of 5, while a total of
        // 0 or less takes the other branch.
        this.unreadCount = holder.unreadCount;
        int unreadCount = holder.unreadCount.order + holder.unreadCount.comment + holder.unreadCount.system;
        if (unreadCount > 0) {
            badgeView.a("" + unreadCount);
        } else {
            badgeView.b(true);
        }
    }

    @Subscriber(tag = "pay_completed")
    public void onPayCompleted(BooleanHolder holder) {
        // Only an enabled flag triggers a refresh, and the refresh is delayed by 1500 ms. new
        // Handler() binds to the looper of the thread that delivers the event.
        if (holder.enabled) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.refreshUser();
                }
            }, 1500);
        }
    }

    @Subscriber(tag = "user_information")
    public void onUserInforChange(UserInfoChangeEvent event) {
        // Each field of the event is applied only when it is not blank, so an event carrying just
        // a new avatar leaves the nickname and score unchanged. scoreText is shown as given,
        // without the format that initData builds.
        if (StringUtils2.isNotBlank(event.nickname)) {
            nicknameView.setText(event.nickname);
        }
        if (StringUtils2.isNotBlank(event.avatar)) {
            mPresenter.loadAvatar(getContext(), event.avatar, headPortrait);
        }
        if (StringUtils2.isNotBlank(event.scoreText)) {
            jifenView.setText(event.scoreText);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.a(false);
        // Pulling to refresh calls refreshUser on the presenter, the same call that onPayCompleted
        // makes after a payment.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshUser();
            }
        });
    }

    /**
     * Asks the login endpoint to update the account to user type 3, sending the mobile and the
     * saved login password. The response is parsed with GsonHelper into the master bean types.
     */
    private void becomeIndividualMerchant() {
        User user = UserManager.getInstance(getContext()).getUser();
        PrefsUtils prefs = PrefsUtils.getInstance(getActivity());

        requestParams.clear();
        requestParams.put("user_type", "3");
        requestParams.put("mobile", "" + user.getMobile());
        requestParams.put("password", prefs.getStringWithDefault("login_password", ""));
        requestParams.put("update", "1");
        HttpUtils.post3("https://app.service.example/index.php?g=user&m=login&a=app_login", requestParams, new HttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                TypeToken<com.beltetec.zhangxunbao.master.bean.ResponseObject<com.beltetec.zhangxunbao.master.bean.UserInfo>> typeToken = new TypeToken<com.beltetec.zhangxunbao.master.bean.ResponseObject<com.beltetec.zhangxunbao.master.bean.UserInfo>>() {
                };
                com.beltetec.zhangxunbao.master.bean.ResponseObject<com.beltetec.zhangxunbao.master.bean.UserInfo> responseObject = GsonHelper.getInstance().fromJson(response, typeToken.getType());
                // The result is dropped if the fragment has lost its activity or its views are
                // unbound, because the dialogs need an activity and the rows need bound views.
                if (getActivity() == null || rlGotoshangjia == null) {
                    return;
                }
                if (responseObject.getFlag() == 1) {
                    new CircleDialog.Builder(getActivity())
                            .a("提示")
                            .b("恭喜成为个人商家，请到个人商家中心完成资料审核")
                            .a("确定", (View.OnClickListener) null)
                            .a();
                    // On success, only rlGotofuwu is left visible among these rows, which is the
                    // row showUserType shows for type 2.
                    rlGotoshangjia.setVisibility(View.GONE);
                    rlBe3in1.setVisibility(View.GONE);
                    rlGotofuwu.setVisibility(View.VISIBLE);
                } else {
                    // A flag other than 1 shows a generic error dialog, and the server's message
                    // is not displayed.
                    new CircleDialog.Builder(getActivity())
                            .a("提示")
                            .b("系统出错，请稍后再试")
                            .a("确定", (View.OnClickListener) null)
                            .a();
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                // A failed request shows a network error dialog, but only while the fragment still
                // has an activity.
                if (getActivity() == null) {
                    return;
                }
                new CircleDialog.Builder(getActivity())
                        .a("提示")
                        .b("网络请求失败，请稍后再试")
                        .a("确定", (View.OnClickListener) null)
                        .a();
            }
        });
    }

    /**
     * Sends the same request as becomeIndividualMerchant but with user type 4, and parses the
     * answer with JsonUtil into the company bean types. Success leaves rlGotoshangjia visible, the
     * row showUserType shows for type 3.
     */
    private void becomeEnterpriseMerchant() {
        User user = UserManager.getInstance(getContext()).getUser();
        PrefsUtils prefs = PrefsUtils.getInstance(getActivity());

        requestParams.clear();
        requestParams.put("user_type", "4");
        requestParams.put("mobile", "" + user.getMobile());
        requestParams.put("password", prefs.getStringWithDefault("login_password", ""));
        requestParams.put("update", "1");
        HttpUtils.post3("https://app.service.example/index.php?g=user&m=login&a=app_login", requestParams, new HttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                TypeToken<ResponseObject<UserInfo>> typeToken = new TypeToken<ResponseObject<UserInfo>>() {
                };
                ResponseObject<UserInfo> responseObject = JsonUtil.getInstance().fromJson(response, typeToken.getType());
                if (getActivity() == null || rlGotoshangjia == null) {
                    return;
                }
                if (responseObject.getFlag() == 1) {
                    new CircleDialog.Builder(getActivity())
                            .a("提示")
                            .b("恭喜成为企业商家，请到企业商家中心完成资料审核")
                            .a("确定", (View.OnClickListener) null)
                            .a();
                    rlGotoshangjia.setVisibility(View.VISIBLE);
                    rlBe3in1.setVisibility(View.GONE);
                    rlGotofuwu.setVisibility(View.GONE);
                } else {
                    new CircleDialog.Builder(getActivity())
                            .a("提示")
                            .b("系统出错，请稍后再试")
                            .a("确定", (View.OnClickListener) null)
                            .a();
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                if (getActivity() == null) {
                    return;
                }
                new CircleDialog.Builder(getActivity())
                        .a("提示")
                        .b("网络请求失败，请稍后再试")
                        .a("确定", (View.OnClickListener) null)
                        .a();

            }
        });
    }


    @OnClick(R.id.fl_setting)
    public void onViewClicked() {
        // Opens SettingActivity with no extras.
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    @OnClick({R.id.rl_gotoshangjia, R.id.rl_gotofuwu, R.id.rl_gotofuwuqiye})
    public void onViewClicked(View view) {
        // rlGotoshangjia maps to switchAccount(0), while rlGotofuwu and rlGotofuwuqiye both map to
        // switchAccount(1).
        switch (view.getId()) {
            case R.id.rl_gotoshangjia:
                switchAccount(0);
                break;
            case R.id.rl_gotofuwu:
                switchAccount(1);
                break;
            case R.id.rl_gotofuwuqiye:
                switchAccount(1);
                break;
            default:
                break;
        }
    }

    /**
     * Logs in again with the current mobile and the saved login password under a different user
     * type, then opens that type's main screen. Type 0 sends user type 4, parses company beans
     * with JsonUtil, stores them through saveCompanyUserInfo and starts the company MainActivity.
     * Type 1 sends user type 3, parses master beans with GsonHelper, stores them through
     * saveMasterUserInfo and starts the master MainActivity. Any other type does nothing.
     */
    private void switchAccount(int type) {
        final User user = UserManager.getInstance(getContext()).getUser();
        final PrefsUtils prefs = PrefsUtils.getInstance(getActivity());
        switch (type) {
            case 0:
                // The progress text is shown before the request starts, and every callback hides
                // it if it is still showing.
                loadingDialog.showProgress("正在切换...");
                HttpClient.getInstance().login("https://app.service.example/index.php?g=user&m=login&a=app_login",
                        "4",
                        user.getMobile(),
                        prefs.getStringWithDefault("login_password", ""),
                        new HttpClient.HttpCallback() {
                            @Override
                            public void onError(String response) {
                                if (loadingDialog != null && loadingDialog.isLoading()) {
                                    loadingDialog.hide();
                                }
                                Toast.makeText(getContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(String response) {
                                TypeToken<ResponseObject<UserInfo>> typeToken = new TypeToken<ResponseObject<UserInfo>>() {
                                };
                                ResponseObject<UserInfo> responseObject = JsonUtil.getInstance().fromJson(response, typeToken.getType());
                                // getData is read before the flag check. saveCompanyUserInfo
                                // handles a null result by saving a logged-out state.
                                UserInfo userInfo = responseObject.getData();
                                if (responseObject.getFlag() == 1) {
                                    if (loadingDialog != null && loadingDialog.isLoading()) {
                                        loadingDialog.hide();
                                    }
                                    saveCompanyUserInfo(userInfo);
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    // No finish call or task flags are used, so this screen stays
                                    // behind the new main screen.
                                    startActivity(intent);

                                } else {
                                    if (loadingDialog != null && loadingDialog.isLoading()) {
                                        loadingDialog.hide();
                                    }
                                    Toast.makeText(getContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
                                    // The server's message is shown with the flag appended; a
                                    // message failed with flag 0 is shown as failed0.
                                    messageDialog.showMessage(responseObject.getMsg() + responseObject.getFlag());
                                }
                            }
                        });
                break;

            case 1:
                loadingDialog.showProgress("正在切换...");
                HttpClient.getInstance().login("https://app.service.example/index.php?g=user&m=login&a=app_login",
                        "3",
                        user.getMobile(),
                        prefs.getStringWithDefault("login_password", ""),
                        new HttpClient.HttpCallback() {
                            @Override
                            public void onError(String response) {
                                if (loadingDialog != null && loadingDialog.isLoading()) {
                                    loadingDialog.hide();
                                }
                                Toast.makeText(getContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(String response) {
                                TypeToken<com.beltetec.zhangxunbao.master.bean.ResponseObject<com.beltetec.zhangxunbao.master.bean.UserInfo>> typeToken = new TypeToken<com.beltetec.zhangxunbao.master.bean.ResponseObject<com.beltetec.zhangxunbao.master.bean.UserInfo>>() {
                                };
                                com.beltetec.zhangxunbao.master.bean.ResponseObject<com.beltetec.zhangxunbao.master.bean.UserInfo> responseObject = GsonHelper.getInstance().fromJson(response, typeToken.getType());
                                if (responseObject.getFlag() == 1) {
                                    if (loadingDialog != null && loadingDialog.isLoading()) {
                                        loadingDialog.hide();
                                    }
                                    com.beltetec.zhangxunbao.master.bean.UserInfo userInfo;
                                    userInfo = responseObject.getData();
                                    saveMasterUserInfo(userInfo);
                                    Intent intent = new Intent(getActivity(), com.beltetec.zhangxunbao.master.bussiness.main.MainActivity.class);
                                    startActivity(intent);
                                } else {
                                    if (loadingDialog != null && loadingDialog.isLoading()) {
                                        loadingDialog.hide();
                                    }
                                    Toast.makeText(getContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                break;
            default:
                break;
        }

    }


    @OnClick(R.id.rl_be3in1)
    public void onViewClickwasd1111ed() {
        // Item 0 is the enterprise merchant and item 1 the individual merchant. onItemClick maps
        // position 0 to becomeEnterpriseMerchant and position 1 to becomeIndividualMerchant.
        String[] items = new String[]{"企业商家", "个人商家"};
        new CircleDialog.Builder(getActivity())
                .a(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                    }
                })
                .a("商家入驻")
                .a(Color.BLUE)
                .a(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                becomeEnterpriseMerchant();
                                break;
                            case 1:
                                becomeIndividualMerchant();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .b("取消", null)
                .a(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        // The button's colour is set to red through the library's params field.
                        params.b = Color.RED;
                    }
                })
                .a();
    }

    /**
     * Writes the current mobile and the saved login password into UserPrefs, the store used before
     * the master main screen opens in switchAccount. A null userInfo saves the login state as
     * false instead of saving the common info.
     */
    private void saveMasterUserInfo(com.beltetec.zhangxunbao.master.bean.UserInfo userInfo) {
        User user = UserManager.getInstance(getContext()).getUser();
        PrefsUtils prefs = PrefsUtils.getInstance(getActivity());
        UserPrefs.getInstance().saveUser(user.getMobile());
        UserPrefs.getInstance().savePassword(prefs.getStringWithDefault("login_password", ""));
        if (userInfo != null) {
            UserPrefs.getInstance().saveCommonInfo(userInfo);
            UserPrefs.getInstance().saveLoginState(true);
        } else {
            UserPrefs.getInstance().saveLoginState(false);
        }

    }

    /**
     * Company counterpart of saveMasterUserInfo, writing to UserSpManager instead. The current
     * mobile is copied into userInfo before saving, so the stored record carries this account's
     * number.
     */
    private void saveCompanyUserInfo(UserInfo userInfo) {
        User user = UserManager.getInstance(getContext()).getUser();
        PrefsUtils prefs = PrefsUtils.getInstance(getActivity());
        UserSpManager.getInstance().setUserName(user.getMobile());
        UserSpManager.getInstance().setPassword(prefs.getStringWithDefault("login_password", ""));
        if (userInfo != null) {
            userInfo.setMobile(user.getMobile());
            UserSpManager.getInstance().saveUserInfo(userInfo);
            UserSpManager.getInstance().setLogin(true);
        } else {
            UserSpManager.getInstance().setLogin(false);
        }
    }

}
