/*
 * Drives the company-side home screen: it loads the profile, unread-message badge, order-count
 * badge, nearby-order ticker, two ad slots and an update check, and routes taps to the management
 * pages. Each presenter is built in onCreate with this activity as its view, and the view
 * callbacks below receive raw JSON strings. They parse these with Gson TypeToken into
 * ResponseObject wrappers and act only when the flag is 1. The Baidu location client writes
 * longitude and latitude, which the nearby-order refresh and the order-taking page read. The
 * avatar flow runs from capture or pick, through crop and compress, to upload and then showAvatar.
 * The update flow runs from dialog to ApkDownloadTask to installApk.
 */
package com.beltetec.zhangxunbao.company.bussiness.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;
import com.hedgehog.ratingbar.RatingBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.yanzhenjie.permission.j;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.AdActivity;
import com.beltetec.zhangxunbao.company.WeiChatCropActivity;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.AdImg;
import com.beltetec.zhangxunbao.company.bean.ImageInfo;
import com.beltetec.zhangxunbao.company.bean.Order;
import com.beltetec.zhangxunbao.company.bean.OrderCount;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.UnReadCount;
import com.beltetec.zhangxunbao.company.bean.UpdateBean;
import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.bussiness.accountManager.AccountManagerActivity;
import com.beltetec.zhangxunbao.company.bussiness.comment.CommentActivity;
import com.beltetec.zhangxunbao.company.bussiness.main.banner.BannerPresenter;
import com.beltetec.zhangxunbao.company.bussiness.main.banner.BannerRepository;
import com.beltetec.zhangxunbao.company.bussiness.main.banner.BannerRefreshable;
import com.beltetec.zhangxunbao.company.bussiness.main.banner.BannerView;
import com.beltetec.zhangxunbao.company.bussiness.main.message.MessagePresenter;
import com.beltetec.zhangxunbao.company.bussiness.main.message.MessageRefreshable;
import com.beltetec.zhangxunbao.company.bussiness.main.message.MessageRepository;
import com.beltetec.zhangxunbao.company.bussiness.main.message.MessageView;
import com.beltetec.zhangxunbao.company.bussiness.main.order.OrderStatusPresenter;
import com.beltetec.zhangxunbao.company.bussiness.main.order.OrderStatusRefreshable;
import com.beltetec.zhangxunbao.company.bussiness.main.order.OrderStatusRepository;
import com.beltetec.zhangxunbao.company.bussiness.main.order.OrderStatusView;
import com.beltetec.zhangxunbao.company.bussiness.main.stub.CallbackHostImpl;
import com.beltetec.zhangxunbao.company.bussiness.main.stub.StubContract;
import com.beltetec.zhangxunbao.company.bussiness.main.stub.StubMarker;
import com.beltetec.zhangxunbao.company.bussiness.main.stub.StubPresenter;
import com.beltetec.zhangxunbao.company.bussiness.main.update.HttpUpdateChecker;
import com.beltetec.zhangxunbao.company.bussiness.main.update.UpdatePresenter;
import com.beltetec.zhangxunbao.company.bussiness.main.update.UpdateRequester;
import com.beltetec.zhangxunbao.company.bussiness.main.update.UpdateUtils;
import com.beltetec.zhangxunbao.company.bussiness.main.update.UpdateView;
import com.beltetec.zhangxunbao.company.bussiness.massageManager.MassageManagerActivity;
import com.beltetec.zhangxunbao.company.bussiness.orderManager.OrderManagerActivity;
import com.beltetec.zhangxunbao.company.bussiness.profileManager.ProfileManagerActiviyt;
import com.beltetec.zhangxunbao.company.bussiness.staffManager.StaffManagerActivity;
import com.beltetec.zhangxunbao.company.bussiness.wantOrder.WantOrderActivity;
import com.beltetec.zhangxunbao.company.bussiness.wantOrder.WantOrderModelImpl;
import com.beltetec.zhangxunbao.company.bussiness.wantOrder.WantOrderPresenter;
import com.beltetec.zhangxunbao.company.bussiness.wantOrder.WantOrderPresenterImpl;
import com.beltetec.zhangxunbao.company.bussiness.wantOrder.WantOrderView2;
import com.beltetec.zhangxunbao.company.ui.LooperTextView;
import com.beltetec.zhangxunbao.company.ui.PhotoWayDialog;
import com.beltetec.zhangxunbao.company.ui.ProgressDialog;
import com.beltetec.zhangxunbao.company.ui.QQBezierView;
import com.beltetec.zhangxunbao.company.util.AppHelper;
import com.beltetec.zhangxunbao.company.util.HttpUtil;
import com.beltetec.zhangxunbao.company.util.ImageUtils;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.StringUtils2;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * Implements several view contracts at once, so every presenter created in onCreate reports back
 * into this same instance and shares its fields.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,BannerView,MessageView,
        ProfileView, OrderStatusView,StubContract,HomeView,UpdateView,WantOrderView2{

    private HomeRefreshable mainPresenter;
    /**
     * Holds a ProfilePresenter. It is used only to upload the cropped avatar, and its response
     * arrives in showAvatar.
     */
    private AvatarUploader unreadPresenter;
    private MessageRefreshable messagePresenter;
    private StubMarker adPresenter;
    private WantOrderPresenter wantOrderPresenter;
    private OrderStatusRefreshable orderCountPresenter;
    private BannerRefreshable tipPresenter;
    /**
     * Field types are the narrow interfaces the activity needs, while onCreate assigns the
     * concrete presenters.
     */
    private UpdateRequester updatePresenter;

    /**
     * Last compressed avatar file. It is deleted before the next avatar pick, so only one local
     * copy is kept.
     */
    private File avatarFile;
    /**
     * Output location created just before the camera intent. onActivityResult either crops it or
     * deletes it if the capture was cancelled.
     */
    private Uri cameraUri;
    /**
     * Crop output location, kept so the cached crop can be deleted once the compressed copy has
     * been saved.
     */
    private Uri cropUri;

    ProgressDialog progressDialog;
    private ImageView userAvatarView;
    private TextView companyNameView;
    private LinearLayout wantOrderLayout;
    private LinearLayout orderManageLayout;
    private LinearLayout accountManageLayout;
    private LinearLayout profileManageLayout;
    private LinearLayout massageManageLayout;
    private LinearLayout staffManageLayout;
    private ImageView messageManagerView;
    private QQBezierView messageCountView;
    private QQBezierView orderMessageCountView;
    private RatingBar ratingBar;
    private LooperTextView looperTextView;
    private LinearLayout loopLayout;
    private ImageView backToUserView;
    private LinearLayout adLayout;
    private ImageView adImageOne;
    private ImageView adImageTwo;

    private LocationClient locationClient;
    private BaiduLocationListener locationListener;
    /**
     * Coordinates are kept as strings because they are passed straight into request parameters and
     * intent extras. Both stay null until the first fix arrives.
     */
    private String longitude;
    private String latitude;
    /**
     * Chooses what a location fix does: open the order-taking page, or just refresh the ticker.
     * onCreate (through resetAndRequestLocation) and onRestart reset it to false.
     */
    private boolean locationPending;

    private UserInfo userInfo;

    /**
     * The same file name is used by the download task and by installApk, so the file that gets
     * installed is the one that was just written.
     */
    private static String apkFileName="ZXB_APK";

    /**
     * Listens for the app's own refresh broadcast. It is registered in registerReceivers and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored. A match re-fetches unread counts and tells the user a new
            // message arrived.
            if ("com.beltetec.zhangxunbao.company.ACTIVITY.REFRESH".equals(intent.getAction())) {
                messagePresenter.refresh();
                showToast2("您有新的消息");
            }
        }
    };
    /**
     * Fires on every connectivity change. AppHelper decides whether the device is online, and only
     * then are messages and the profile re-fetched.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // onConnected re-runs the same two refreshes that onCreate starts, so a screen loaded
            // while offline fills in once the network returns.
            AppHelper.getInstance().checkNetwork(new AppHelper.NetworkListener() {
                @Override
                public void onConnected() {
                    messagePresenter.refresh();
                    mainPresenter.refresh();
                }

                @Override
                public void onDisconnected() {
                    showWaiting("无网络链接");
                }

            });
        }
    };

    /**
     * Created on the UI thread, so both messages are handled on the main looper. 111 means the
     * location attempt timed out, and 222 means a fix arrived.
     */
    private Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both branches act only while a loading dialog is up, so a late timeout after a
            // successful fix does nothing. On timeout the client is stopped so it stops trying in
            // the background.
            if (msg.what==111){
                // 定位超时处理
                if (isLoading()){
                    dismissLoading();
                    locationClient.stop();
                    showWaiting("暂时获取不到定位，请到开阔地带重新定位");
                }
            }else if (msg.what==222){
                // 定位成功处理
                if (isLoading()){
                    dismissLoading();
                }
            }
        }
    };

    /**
     * Receives fixes from the LocationClient configured in initLocation. Because of the scan span,
     * the client keeps reporting until it is stopped.
     */
    public class BaiduLocationListener implements BDLocationListener {

        // 百度自动调用此方法
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location only shows a toast. The pending timeout is left in place, so the
            // 10-second timeout can still close the loading dialog.
            if (location == null) {
                Toast.makeText(MainActivity.this,"定位失败,无法获取附近的订单",Toast.LENGTH_SHORT).show();
            } else {
                // 定位成功
                locationHandler.removeMessages(111);
                // The timeout is removed first so message 111 cannot fire after a valid fix.
                // Message 222 then closes any loading dialog.
                locationHandler.sendEmptyMessage(222);
                // 取出经度
                longitude=location.getLongitude()+"";
                // 取出纬度
                latitude=location.getLatitude()+"";
                // When pending, openWantOrder sends the fresh coordinates to the order page and
                // stops the client. Otherwise the ticker is refreshed with these coordinates and
                // the client is stopped, because a single fix is enough.
                if (locationPending){
                    openWantOrder();
                }else {
                    wantOrderPresenter.refreshOrders(0,5,longitude,latitude,"0","0");
                    Log.e("test3",longitude+latitude);
                    locationClient.stop();
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    /**
     * Passed to the storage-permission request made from ApkDownloadTask.onPostExecute under
     * request code 101.
     */
    private j permissionCallback = new j() {
        @Override
        public void a(int requestCode, com.yanzhenjie.permission.h request) {
            com.yanzhenjie.permission.a_2.a(getApplicationContext(), request).a();
        }
    };

    /**
     * Draws the saved avatar only when its URL is non-empty, and keeps the placeholder until Glide
     * delivers the bitmap. It then asks for external storage write permission, which the APK
     * download later needs.
     */
    private void loadAvatar() {
        if (StringUtils2.isNotEmpty(userInfo.getAvatar())) {
            Glide.with(this)
                    .load(userInfo.getAvatar())
                    .asBitmap()
                    .placeholder(R.mipmap.placeholder_avatar_big_2x)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            userAvatarView.setImageBitmap(resource);
                        }
                    });
        }
        // 申请存储权限
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission){
                        if (permission.granted) {
                        }
                    }
                });
    }

    /**
     * Creates a fresh output location in cropUri before launching the crop screen.
     * onActivityResult handles the crop result under request code 69.
     */
    private void startCrop(Uri uri) {
        cropUri = ImageUtils.createPhotoUri(this);
        com.kevin.crop.a_2
                .a(uri, cropUri)
                .a(WeiChatCropActivity.class)
                .a(1f, 1f)
                .a(this);
    }

    /**
     * Sums the order, comment and system counts, so each of the three strings must parse as an
     * int. For example, "2", "0" and "3" give 5, so the badge shows 5. A sum of 0 hides the badge.
     */
    private void showUnreadCount(UnReadCount unReadCount) {
        int count = Integer.parseInt(unReadCount.getOrder())+ Integer.parseInt(unReadCount.getComment())+
                Integer.parseInt(unReadCount.getSystem());
        if (count>0) {
            messageCountView.setVisibility(View.VISIBLE);
            messageCountView.setText(count+"");
        }else {
            messageCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Compresses the cropped image into a file named user.jpg, then uploads it as a one-element
     * list. The server reply arrives in showAvatar.
     */
    private void saveCroppedAvatar(Uri uri) {
        avatarFile = ImageUtils.compressAndSave(this, uri, null, "user.jpg");
        // 然后链接服务器上传
        List<File> files = new ArrayList<>();
        files.add(avatarFile);
        unreadPresenter.uploadAvatar(files);
    }

    private void initData() {

    }

    /**
     * Clears the pending flag before asking for permission, so the first fix only refreshes the
     * nearby-order ticker and does not open the order page.
     */
    private void resetAndRequestLocation() {
        locationPending = false;
        requestLocationPermission();
    }

    /**
     * Must run after initViews, because every view wired here is looked up there.
     */
    private void bindClickListeners() {
        userAvatarView.setOnClickListener(this);
        wantOrderLayout.setOnClickListener(this);
        orderManageLayout.setOnClickListener(this);
        accountManageLayout.setOnClickListener(this);
        profileManageLayout.setOnClickListener(this);
        massageManageLayout.setOnClickListener(this);
        staffManageLayout.setOnClickListener(this);
        messageManagerView.setOnClickListener(this);
    }

    /**
     * Looks up every view, hides the ticker row until showOrders decides otherwise, and seeds the
     * ticker with the single default tip.
     */
    private void initViews() {
        me.everything.a.a.a.f.a((ScrollView) findViewById(R.id.scroll_view));
        userAvatarView = (ImageView) findViewById(R.id.user_image);
        companyNameView = (TextView) findViewById(R.id.company_name);
        wantOrderLayout = (LinearLayout) findViewById(R.id.home_want_order);
        orderManageLayout = (LinearLayout) findViewById(R.id.home_order_manage);
        accountManageLayout = (LinearLayout) findViewById(R.id.home_account_manage);
        profileManageLayout = (LinearLayout) findViewById(R.id.home_profile_manage);
        massageManageLayout = (LinearLayout) findViewById(R.id.home_massage_manage);
        staffManageLayout = (LinearLayout) findViewById(R.id.home_staff_manage);
        messageManagerView = (ImageView) findViewById(R.id.message_manager);
        messageCountView = (QQBezierView) findViewById(R.id.message_count);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        looperTextView = (LooperTextView) findViewById(R.id.looper_view);
        loopLayout = (LinearLayout) findViewById(R.id.loop_ll);
        loopLayout.setVisibility(View.GONE);
        looperTextView.setTipList(getDefaultTips());
        orderMessageCountView = (QQBezierView) findViewById(R.id.order_message_count);
        adLayout = (LinearLayout) findViewById(R.id.ad_ll);
        adImageOne = (ImageView) findViewById(R.id.ad_img1);
        adImageTwo = (ImageView) findViewById(R.id.ad_img2);
        backToUserView = (ImageView) findViewById(R.id.backtouser);
        // Going back to the user side clears the kept account before finishing, so the company
        // session is not restored automatically.
        backToUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSpManager.getInstance().clearKeepAccount();
                finish();
            }
        });
        // 处理等宽问题
        userAvatarView.post(new Runnable() {
            @Override
            public void run() {
                // Runs through post so it happens after layout, when measured widths are non-zero.
                // Each tile's height is set to its own row's width, which makes the tiles square.
                int width=wantOrderLayout.getMeasuredWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wantOrderLayout.getLayoutParams();
                params.height=width;
                wantOrderLayout.setLayoutParams(params);
                accountManageLayout.setLayoutParams(params);
                profileManageLayout.setLayoutParams(params);
                staffManageLayout.setLayoutParams(params);
                // The second layout params object belongs to the order and message tiles. It is
                // read separately, so those tiles share their own params rather than the first
                // object.
                params = (LinearLayout.LayoutParams) orderManageLayout.getLayoutParams();
                params.height=width;
                orderManageLayout.setLayoutParams(params);
                massageManageLayout.setLayoutParams(params);
                // 处理广告宽高比
                params = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
                // Sets the ad strip's height to a quarter of its width, keeping a 4:1 ratio. For
                // example, a width of 1080 gives a height of 270.
                params.height=adLayout.getMeasuredWidth()/4;
                adLayout.setLayoutParams(params);
            }
        });
    }

    /**
     * Builds a new one-item list on each call, so callers can hand it to the ticker without
     * sharing state.
     */
    private List<String> getDefaultTips() {
        List<String> tips = new ArrayList<>();
        tips.add("暂无订单");
        return tips;
    }

    // 百度定位相关
    private void initLocation() {
        // The listener must be registered before the client is started in
        // requestLocationPermission. onDestroy unregisters the same instance.
        locationClient = new LocationClient(this);
        locationListener = new BaiduLocationListener();
        locationClient.registerLocationListener(locationListener);
        // 配置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度模式
        option.setCoorType("bd09ll");
        // Asks for a fix every 2000 ms in high-accuracy mode with GPS allowed, and refuses
        // simulated GPS.
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    /**
     * Both receivers are unregistered in onDestroy, so each registration here must stay paired
     * with that call.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.beltetec.zhangxunbao.company.ACTIVITY.REFRESH");
        registerReceiver(refreshReceiver,filter);
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter1);
    }

    /**
     * Asks for coarse and fine location together. requestEach reports each permission separately,
     * so the callback can run twice.
     */
    private void requestLocationPermission() {
        // 申请定位权限
        new RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // The isStarted check stops a second granted permission from starting
                            // the client twice or posting two timeouts.
                            if (!locationClient.isStarted()) {
                                // 发送定位超时的消息
                                locationHandler.sendEmptyMessageDelayed(111, 10000);
                                // The 10-second timeout (message 111) is queued before the client
                                // starts, so it is always in place before any fix can remove it.
                                locationClient.start();
                            }
                        } else {
                            showWaiting("请打开定位权限");
                            dismissLoading();
                        }
                    }

                });
    }

    /**
     * Opens the system installer for the downloaded APK in external storage.
     */
    private void installApk() {
        // 安装应用
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7.0 on, a file URI given to another app is rejected, so the file is shared
        // through the FileProvider authority with a temporary read grant. That authority must
        // match the provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0及以上
            uri = FileProvider.getUriForFile(MainActivity.this,
                    "com.beltetec.zhangxunbao.company.fileProvider",
                    new File(Environment.getExternalStorageDirectory(),apkFileName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri,"application/vnd.android.package-archive");
        } else {
            //Below 7.0
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Below 7.0, a plain file URI is accepted, and no URI grant is needed.
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),apkFileName)), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Logs in again with the stored mobile and password to get a fresh audit state before letting
     * the user take orders. user_type is sent as "4".
     */
    private void checkAuditAndOpenWantOrder() {
        HashMap<String,String> map = new HashMap<>();
        map.put("user_type","4");
        map.put("mobile", UserSpManager.getInstance().getUserName());
        map.put("password", UserSpManager.getInstance().getPassword());
        String url = "https://app.service.example/index.php?g=user&m=login&a=app_login";
        HttpUtil.post(url, map, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                // If the flag is not 1, nothing is shown to the user. Only a network failure
                // produces a toast.
                Type type = new TypeToken<ResponseObject<UserInfo>>() {}.getType();
                ResponseObject<UserInfo> userObject = (ResponseObject<UserInfo>) JsonUtil.getInstance().fromJson(response,type);
                UserInfo userInfo = userObject.getData();
                // Only an isAudit value of "1" opens the order page, and it passes the last known
                // coordinates. Both extras are null if no fix has arrived yet.
                if (userObject.getFlag()==1){
                    // 检查审核状态，是否可以接单
                    if (userInfo.getIsAudit().equals("1")){
                        // 打开接单页面
                        Intent intent = new Intent(MainActivity.this, WantOrderActivity.class);
                        intent.putExtra("longitude", longitude);
                        intent.putExtra("latitude", latitude);
                        startActivity(intent);
                    }else {
                        Toast.makeText(getApplicationContext(),"您的审核未通过，无权限接单！",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Toast.makeText(getApplicationContext(),"网络连接错误！",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the given URL with the avatar placeholder and sets the decoded bitmap on the avatar
     * view.
     */
    private void loadAvatarImage(String url) {
        Glide.with(this)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.placeholder_avatar_big_2x)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        userAvatarView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Deletes the previous local avatar file before a new source is chosen, so repeated changes do
     * not leave files behind.
     */
    private void chooseAvatarSource() {
        // 删除上次的头像文件
        if (avatarFile!=null) {
            avatarFile.delete();
        }
        // 对话框显示选择拍照还是去相册获取
        PhotoWayDialog dialog = new PhotoWayDialog();
        dialog.createDialog(this, new PhotoWayDialog.PhotoWayListener() {
            @Override
            public void onTakePhoto() {
                // 启动系统相机拍照的activity
                MainActivity.this.requestPermissions(new PermissionCallback() {
                    // The camera intent is only built after the camera permission is granted.
                    // Otherwise a hint is shown and nothing is launched.
                    @Override
                    public void onGranted() {
                        // The target location is created before the launch and kept in cameraUri,
                        // because a camera that receives EXTRA_OUTPUT writes there and may not
                        // return the image in the result data.
                        cameraUri = ImageUtils.createPhotoUri(MainActivity.this);
                        Intent intent1 = new Intent();
                        intent1.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent1.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        MainActivity.this.startActivityForResult(intent1, 273);
                    }

                    @Override
                    public void onDenied() {
                        showWaiting("请授予拍照权限");
                    }
                }, Manifest.permission.CAMERA);
            }

            @Override
            public void onPickFromAlbum() {
                // 从相册获取图片的activity
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 272 marks an album pick in onActivityResult. The returned data URI
                // is sent straight to startCrop.
                MainActivity.this.startActivityForResult(intent,272);
            }
        });
    }

    /**
     * The dialog cannot be dismissed without choosing, and its only button starts the download.
     */
    private void showUpdateDialog(final String apkUrl) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("有新的版本需要更新，点击“确定”进行更新")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 下载安装包
                        downloadApk(apkUrl);
                    }
                })
                .show();
    }

    /**
     * Sends the current coordinates to the order page without the audit check, then stops the
     * location client because no more fixes are needed.
     */
    private void openWantOrder() {
        Intent intent = new Intent(this,WantOrderActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        startActivity(intent);
        locationClient.stop();
    }

    /**
     * Builds the progress dialog, but does not show it here. ApkDownloadTask.onPreExecute shows
     * it. The later setCancelable(true) overrides the earlier false, so the back key can cancel
     * the download.
     */
    private void downloadApk(String url) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(this).inflate(R.layout.title_dialog, null);
        progressDialog.setCustomTitle(view);
        progressDialog.setMessage("正在下载");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(1);
        progressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
        // The task is started before the cancel listener is attached. execute runs onPreExecute on
        // this same thread, and no user input can be handled until this method returns, so no
        // cancel can be missed.
        final ApkDownloadTask downloadTask = new ApkDownloadTask(this);
        downloadTask.execute(url);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling with interruption makes isCancelled true inside the copy loop, which
                // then stops at the next chunk.
                downloadTask.cancel(true);// 取消下载
            }
        });
    }

    private void openOrderManager() {
        startPage(OrderManagerActivity.class);
    }

    private void openAccountManager() {
        startPage(AccountManagerActivity.class);
    }

    /**
     * Request code 1 marks a return from the profile page. onActivityResult reads the change flags
     * it sends back.
     */
    private void openProfileManager() {
        Intent intent = new Intent(this,ProfileManagerActiviyt.class);
        startActivityForResult(intent,1);
    }

    /**
     * Request code 1212 marks a return from the message page, which may ask for the unread badge
     * to be redrawn.
     */
    private void openMessageManager() {
        Intent intent = new Intent(MainActivity.this,MassageManagerActivity.class);
        startActivityForResult(intent,1212);
    }

    private void openStaffManager() {
        startPage(StaffManagerActivity.class);
    }

    @Override
    public void showError2(String url) {
        showWaiting(url);
    }

    @Override
    public void showLoading3() {
        showLoading("上传图片中...");
    }

    @Override
    public void hideLoading3() {
        dismissLoading();
    }

    /**
     * Handles the avatar upload reply. On flag 1, the full URL is built from the fixed upload base
     * plus savepath and savename, then stored in the user detail and shown.
     */
    @Override
    public void showAvatar(String json) {
        Type type = new TypeToken<ResponseObject<ImageInfo>>() {}.getType();
        ResponseObject<ImageInfo> imageObject = (ResponseObject<ImageInfo>) JsonUtil.getInstance().fromJson(json,type);
        if (imageObject.getFlag()==1){
            showToast2(imageObject.getMsg());
            ImageInfo image = imageObject.getData();
            String url = "http://app.service.example/./data/upload/"+image.getSavepath()+image.getSavename();
            // 保存头像链接到UserDetail
            userInfo.setAvatar(url);
            // Persisting the user detail means later reads of it (for example the profile-page
            // branch in onActivityResult) see the new avatar URL.
            UserSpManager.getInstance().saveUserDetail(userInfo);
            // Skips the Glide load when the activity is finishing, so no image request starts for
            // a screen that is going away.
            if (!isFinishing()){
                loadAvatarImage(url);
            }

        }else {
            showToast2(imageObject.getMsg());
        }
    }

    @Override
    public void showLoading4() {
        // Nothing
    }

    @Override
    public void hideLoading4() {
        // Nothing
    }

    /**
     * Only disables the ticker row. The current tips and visibility stay as they are.
     */
    @Override
    public void showLoadError(String msg) {
        loopLayout.setEnabled(false);
    }

    /**
     * Turns the nearby orders into ticker lines, using the same order as the order list handed to
     * the ticker. On any flag other than 1, the ticker falls back to the default tip and an empty
     * order list.
     */
    @Override
    public void showOrders(String response) {
        Type type = new TypeToken<ResponseObject<List<Order>>>() {}.getType();
        ResponseObject<List<Order>> orderObject = (ResponseObject<List<Order>>) JsonUtil.getInstance().fromJson(response,type);
        if (orderObject.getFlag()==1){
            loopLayout.setEnabled(true);
            List<Order> orders = orderObject.getData();
            List<String> tips = new ArrayList<>();
            for (Order order : orders) {
                String str;
                double distance = order.getDistance();
                // Distances are in metres. Above 1000 they are shown in kilometres with two
                // decimals, and otherwise as whole metres. For example, 1534.6 becomes "1.53" km,
                // 856.9 becomes 856 m, and exactly 1000 stays as 1000 m.
                if (distance>1000){
                    // 保留两位小数
                    distance=distance/1000;
                    float distance2 = (float) distance;
                    str="距离您"+String.format("%.2f",distance2)+"公里 有"+order.getCat_name()+"服务订单！";
                }else {
                    str="距离您"+ ((int) distance)+"米 有"+order.getCat_name()+"服务订单！";
                }
                tips.add(str);
            }
            looperTextView.setTipList(tips);
            looperTextView.setAllOrders(orders);
        }else {
            loopLayout.setEnabled(false);
            looperTextView.setTipList(getDefaultTips());
            looperTextView.setAllOrders(new ArrayList<Order>());
        }
        // The ticker row is visible only while the saved user detail has state "2", whatever the
        // order result was.
        if (UserSpManager.getInstance().getUserDetail().getState().equals("2")) {
            loopLayout.setVisibility(View.VISIBLE);
        }else {
            loopLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendOrders(String response) {
        // Nothing
    }

    @Override
    public void showBannerError(String response) {
        showWaiting(response);
    }

    /**
     * Both ad slots are filled only when at least two entries come back. Only the first two are
     * used, so a third entry is ignored. Fewer than two, or a flag other than 1, hides the whole
     * strip.
     */
    @Override
    public void showBanners(String response) {

        Type type = new TypeToken<ResponseObject<List<AdImg>>>() {}.getType();
        ResponseObject<List<AdImg>> adObject = (ResponseObject<List<AdImg>>) JsonUtil.getInstance().fromJson(response,type);
        if (adObject.getFlag()==1){
            List<AdImg> imgs = adObject.getData();
            if (imgs!=null&&imgs.size()>=2){
                adLayout.setVisibility(View.VISIBLE);
                String url1 = imgs.get(0).getSlide_pic();
                String url2 = imgs.get(1).getSlide_pic();
                Glide.with(this).load(url1).into(adImageOne);
                Glide.with(this).load(url2).into(adImageTwo);
                // The link and name are copied into final locals, so each click listener opens its
                // own slot's page even after the list is gone.
                final String slideUrl = imgs.get(0).getSlide_url();
                final String slide_url2 = imgs.get(1).getSlide_url();
                final String slideName = imgs.get(0).getSlide_name();
                final String slide_name2 = imgs.get(1).getSlide_name();
                adImageOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this,AdActivity.class);
                        intent.putExtra("AD_URL", slideUrl);
                        intent.putExtra("AD_NAME", slideName);
                        startActivity(intent);
                    }
                });
                adImageTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this,AdActivity.class);
                        intent.putExtra("AD_URL", slide_url2);
                        intent.putExtra("AD_NAME", slide_name2);
                        startActivity(intent);
                    }
                });
            }else {
                adLayout.setVisibility(View.GONE);
            }
        }else {
            adLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoading2() {
        showLoading("加载中...");
    }

    @Override
    public void showUpdateError(String response) {
        showWaiting(response);
    }

    @Override
    public void hideLoading2() {
        dismissLoading();
    }

    @Override
    public void showError(String receiveCount) {
        showWaiting(receiveCount);
    }

    /**
     * Applies the profile reply. It saves the user detail and bank card, shows the company name
     * (or the placeholder text when the name is empty), sets the star rating, and then loads the
     * avatar.
     */
    @Override
    public void showWork(String response) {
        Type type = new TypeToken<ResponseObject<UserInfo>>() {}.getType();
        ResponseObject<UserInfo> userObject = (ResponseObject<UserInfo>) JsonUtil.getInstance().fromJson(response,type);
        if (userObject.getFlag()==1){
            userInfo = userObject.getData();
            UserSpManager.getInstance().saveUserDetail(userInfo);
            UserSpManager.getInstance().saveBankCard(userInfo.getBank_ka());
            if (StringUtils2.isNotEmpty(userInfo.getCompany_name())){
                companyNameView.setText(userInfo.getCompany_name());
            }else {
                companyNameView.setText("未认证");
            }
            float rating;
            if (StringUtils2.isNotEmpty(userInfo.getStar())){
                // The star string must be a number, because Float.valueOf throws on any other
                // text. An empty value leaves the bar unchanged.
                rating = Float.valueOf(userInfo.getStar());
                ratingBar.setStar(rating);
            }
            loadAvatar();
        }else {
            showWaiting(userObject.getMsg());
        }
    }

    /**
     * The download dialog appears only when the flag is 1 and UpdateUtils reports that the
     * server's version needs an update. Any other reply is ignored silently.
     */
    @Override
    public void showUpdateInfo(String response) {
        Type type = new TypeToken<ResponseObject<UpdateBean>>() {}.getType();
        ResponseObject<UpdateBean> updateBeanObject = (ResponseObject<UpdateBean>) JsonUtil.getInstance().fromJson(response,type);
        if (updateBeanObject.getFlag()==1){
            UpdateBean updateBean = updateBeanObject.getData();
            boolean needupdate =UpdateUtils.needUpdate(this,updateBean.getUpdate_version());
            if (needupdate){
                showUpdateDialog(updateBean.getDownload_url());
            }
        }
    }

    @Override
    public void showMessageError(String unreadCount) {
        showWaiting(unreadCount);
    }

    /**
     * Dispatches results by request code. 272 is an album pick, 273 is the camera, 69 is the crop,
     * 1 is the profile page and 1212 is the message page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 272 && resultCode == RESULT_OK) {
            // 获取照片，然后剪裁
            startCrop(data.getData());
        }
        // A finished crop is compressed and uploaded first, and only then is the cached crop
        // output deleted. The order matters because the upload copy is read from that output.
        if (requestCode == 69 && resultCode == RESULT_OK) {
            // 接受剪裁的结果
            Uri croppedUri = com.kevin.crop.a_2.a(data);
            saveCroppedAvatar(croppedUri);
            // 删除裁剪后的缓存图片，在已保存到appdata中
            ImageUtils.deleteUri(this,cropUri);
        }
        // A cancelled capture deletes the location created for it. A successful one sends that
        // same location to the crop screen.
        if (requestCode == 273) {
            // 拍照没有选择图片，删除uri
            if (resultCode == RESULT_CANCELED) {
                ImageUtils.deleteUri(this, cameraUri);
            }
            if (resultCode == RESULT_OK) {
                startCrop(cameraUri);
            }
        }
        // The profile page signals its changes through boolean extras. Both branches reload the
        // user detail from storage instead of trusting this activity's copy.
        if (requestCode==1){
            if (resultCode==RESULT_OK){
                // 改变了用户资料
                if (data.getBooleanExtra("change user info",false)){
                    userInfo = UserSpManager.getInstance().getUserDetail();
                    companyNameView.setText(userInfo.getCompany_name());
                    if (StringUtils2.isNotEmpty(userInfo.getStar())){
                        float rating = Float.valueOf(userInfo.getStar());
                        ratingBar.setStar(rating);
                    }
                    if (StringUtils2.isNotEmpty(userInfo.getAvatar())){
                        Glide.with(this)
                                .load(userInfo.getAvatar())
                                .asBitmap()
                                .placeholder(R.mipmap.placeholder_avatar_big_2x)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        userAvatarView.setImageBitmap(resource);
                                    }
                                });
                    }
                }
                // An avatar-only change reloads the image whenever the URL is non-null, even if it
                // is empty.
                if (data.getBooleanExtra("change user img",false)){
                    userInfo = UserSpManager.getInstance().getUserDetail();
                    if (userInfo.getAvatar()!=null){
                        Glide.with(this)
                                .load(userInfo.getAvatar())
                                .asBitmap()
                                .placeholder(R.mipmap.placeholder_avatar_big_2x)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        userAvatarView.setImageBitmap(resource);
                                    }
                                });
                    }
                }
            }
        }
        // The badge is redrawn from the unread count cached by showMessageCount, so no network
        // request is needed.
        if (requestCode==1212){
            if (resultCode==RESULT_OK){
                if (data.getBooleanExtra("need refresh",false)) {
                    UnReadCount count = UserSpManager.getInstance().getUnReadCount();
                    showUnreadCount(count);
                }
            }
        }
    }

    /**
     * Routes the dashboard taps. The order-taking tile goes through the audit check, and the
     * others open their pages directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_image:
                // 根据权限获取图片
                chooseAvatarSource();
                break;
            case R.id.message_manager:
                // 消息管理
                openMessageManager();
                break;
            case R.id.home_want_order:
                // 进入接单
                checkAuditAndOpenWantOrder();
                break;
            case R.id.home_order_manage:
                // 订单管理
                openOrderManager();
                break;
            case R.id.home_account_manage:
                // 账户管理
                openAccountManager();
                break;
            case R.id.home_profile_manage:
                // 个人信息管理
                openProfileManager();
                break;
            case R.id.home_massage_manage:
                // 进入评价留言
                startPage(CommentActivity.class);
                break;
            case R.id.home_staff_manage:
                // 员工管理
                openStaffManager();
                break;
            default:
                break;
        }
    }

    /**
     * The setup order matters. Views come before click binding, and the location client is built
     * before permission is requested, because the grant callback starts it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        initViews();
        bindClickListeners();
        initLocation();
        registerReceivers();
        initData();
        mainPresenter = new HomePresenter(new HomeModel(),this);
        unreadPresenter = new ProfilePresenter(this,new HomeModel());
        messagePresenter = new MessagePresenter(new MessageRepository(),this);
        messagePresenter.refresh();
        // The order presenter must exist before location is requested, because the location
        // listener calls refreshOrders on it.
        wantOrderPresenter = new WantOrderPresenterImpl(new WantOrderModelImpl(),this);
        resetAndRequestLocation();
        adPresenter = new StubPresenter(new CallbackHostImpl(),this);
        orderCountPresenter = new OrderStatusPresenter(new OrderStatusRepository(),this);
        // The status list "0,1,2,7" is passed to the order-count request as it stands. onRestart
        // sends the same list.
        orderCountPresenter.refreshOrderStatus("0,1,2,7");
        tipPresenter = new BannerPresenter(new BannerRepository(),this);
        tipPresenter.refresh();
        mainPresenter.refresh();
        updatePresenter = new UpdatePresenter(new HttpUpdateChecker(),this);
        updatePresenter.requestUpdate();
    }

    /**
     * Releases the location client and both receivers set up in onCreate, then removes the push
     * alias for the stored user id with alias type "4".
     */
    @Override
    protected void onDestroy() {
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        locationClient.unRegisterLocationListener(locationListener);
        unregisterReceiver(refreshReceiver);
        unregisterReceiver(networkReceiver);
        super.onDestroy();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.removeAlias(UserSpManager.getInstance().getUserInfo().getId(), "4", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.d("message",s);
            }
        });
    }

    /**
     * The base class handles the result first, then the same arguments are passed on to the
     * permission library.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.yanzhenjie.permission.a_2.a(this, requestCode, permissions, grantResults);
    }

    /**
     * Returning to this screen resets the pending flag, refreshes the order badge, and reloads the
     * ticker with the last known coordinates.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // 重新设置定位状态
        locationPending = false;
        // 刷新未接单数
        orderCountPresenter.refreshOrderStatus("0,1,2,7");
        wantOrderPresenter.refreshOrders(0,5,longitude,latitude,"0","0");
    }

    /**
     * On flag 1, the unread counts are cached before the badge is drawn. The return from the
     * message page (request code 1212) reads this cache.
     */
    @Override
    public void showMessageCount(String json) {
        Type type = new TypeToken<ResponseObject<UnReadCount>>() {}.getType();
        ResponseObject<UnReadCount> unreadObject = (ResponseObject<UnReadCount>) JsonUtil.getInstance().fromJson(json,type);
        if (unreadObject.getFlag()==1){
            UnReadCount unReadCount = unreadObject.getData();
            UserSpManager.getInstance().saveUnReadCount(unReadCount);
            showUnreadCount(unReadCount);
        }else {
            showWaiting(unreadObject.getMsg());
        }
    }

    @Override
    public void showOrderStatusError(String response) {
        showWaiting(response);
    }

    /**
     * Shows the unread-order badge only for a positive count. An empty count, a count of 0 or a
     * flag other than 1 hides it. The count must be numeric for Integer.valueOf.
     */
    @Override
    public void showOrderStatus(String json) {
        Type type = new TypeToken<ResponseObject<OrderCount>>() {}.getType();
        ResponseObject<OrderCount> orderCountObject = (ResponseObject<OrderCount>) JsonUtil.getInstance().fromJson(json,type);
        if (orderCountObject.getFlag()==1){
            OrderCount orderCount = orderCountObject.getData();
            String countStr = orderCount.getCount();
            if (StringUtils2.isNotEmpty(countStr)) {
                // 显示未接单数量
                if (Integer.valueOf(countStr) >0 ) {
                    orderMessageCountView.setVisibility(View.VISIBLE);
                    orderMessageCountView.setText(countStr);
                }else {
                    // 没有新订单则不显示
                    orderMessageCountView.setVisibility(View.GONE);
                }
            } else {
                // 没有新订单则不显示
                orderMessageCountView.setVisibility(View.GONE);
            }
        }else {
            // 没有新订单则不显示
            orderMessageCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads the APK off the UI thread, showing progress in the activity's progressDialog. A
     * null result means the file was fully written and triggers installApk.
     */
    class ApkDownloadTask extends AsyncTask<String,Integer,String> {

        private Context context;
        /**
         * A partial wake lock keeps the CPU running while the screen is off. It is acquired in
         * onPreExecute and released in onPostExecute or onCancelled.
         */
        private PowerManager.WakeLock wakeLock;

        public ApkDownloadTask(Context context) {
            this.context = context;
        }

        /**
         * Returns an error text on failure and null on success. Because null is also returned on
         * cancel, callers depend on onPostExecute not running for cancelled tasks.
         */
        @Override
        protected String doInBackground(String... params) {
            InputStream is = null;
            OutputStream os =null;
            HttpURLConnection conn = null;
            String apkUrl = params[0];
            String errMsg=null;
            try {
                URL url = new URL(apkUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // Any status other than 200 returns the code and reason phrase as the error,
                // without touching storage.
                if (conn.getResponseCode()!=HttpURLConnection.HTTP_OK){
                    String apk = conn.getResponseCode()+" "+conn.getResponseMessage();
                    errMsg="服务器错误码"+apk;
                    return errMsg;
                }
                int apkLength = conn.getContentLength();
                File file=null;
                // The APK is written to external storage only when it is mounted. Otherwise a
                // fixed error text is returned.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    file = new File(Environment.getExternalStorageDirectory(),apkFileName);
                    if (!file.exists()&&!file.getParentFile().exists()){
                        file.getParentFile().mkdirs();
                    }
                }else {
                    return "手机外部存储不存在";
                }

                is = conn.getInputStream();
                // Opening the output stream creates the file or overwrites an older APK of the
                // same name.
                os = new FileOutputStream(file);
                int len=0;
                byte[] data = new byte[1024*4];
                long totalBytes=0;

                // Copies in 4 KB chunks and checks for cancellation before each write, so a cancel
                // stops the copy within one chunk.
                while ((len=is.read(data))!=-1){
                    // 用户点击取消
                    if (isCancelled()){
                        is.close();
                        return null;
                    }
                    totalBytes+=len;
                    // Progress is reported only when the server sends a content length. The long
                    // running total avoids int overflow. For example, 2,048,000 of 4,096,000 bytes
                    // gives 50.
                    if (apkLength>0){
                        publishProgress((int) (totalBytes *100/apkLength));
                    }
                    os.write(data,0,len);
                }
            }catch (Exception e){
                // Any exception, including a failure to open the file or connect, becomes its
                // toString text, which is later shown in a toast.
                errMsg = e.toString();
                return errMsg;
            }finally {
                // The streams and the connection are closed on every path, including errors and
                // early returns.
                try {
                    if (os!=null){
                        os.close();
                    }
                    if (is!=null){
                        is.close();
                    }
                }catch (IOException e){
                }
                if (conn!=null){
                    conn.disconnect();
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread before the download starts. It takes the wake lock and shows the
         * dialog built in downloadApk.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
            // 显示下载进度
            progressDialog.show();
        }

        /**
         * AsyncTask calls this rather than onPostExecute after a cancel, so it is the only place a
         * cancelled task releases its wake lock.
         */
        @Override
        protected void onCancelled(String s) {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        /**
         * The first progress value switches the dialog from indeterminate to a 0–100 bar. Without
         * a content length, it stays indeterminate.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(values[0]);
        }

        /**
         * Releases the wake lock and closes the dialog. An error text leads either to a
         * storage-permission request or to a toast with that text, and a null result starts
         * installation.
         */
        @Override
        protected void onPostExecute(String s) {
            wakeLock.release();
            progressDialog.dismiss();
            if (s != null) {
                // If storage write permission is missing, read and write are requested together
                // under code 101, with permissionCallback attached, and the user is asked to allow
                // storage access first.
                if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    com.yanzhenjie.permission.a_2.a(MainActivity.this)
                            .a(101)
                            .a(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .a(permissionCallback)
                            .a();
                    Toast.makeText(getApplicationContext(),"先允许使用SD卡",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
                }
            } else {
                installApk();
            }
        }
    }

}
