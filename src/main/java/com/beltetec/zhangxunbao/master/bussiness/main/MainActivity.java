/*
 * Runs the home screen of the master app. onCreate binds the views, configures a location client,
 * registers two broadcast receivers and builds the presenters that load user data, unread counts,
 * order-status counts, ads, nearby orders and an update check, with this activity as their view.
 * The view callbacks take raw JSON, parse it with Gson into ResponseObject wrappers and act mainly
 * on flag 1. The first location fix triggers the nearby-order load shown in the scrolling ticker.
 * Avatar changes run from camera or gallery through a crop screen to an upload, chained by request
 * codes in onActivityResult, and an available update is downloaded by ApkDownloadTask and passed
 * to the package installer.
 */
package com.beltetec.zhangxunbao.master.bussiness.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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

import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hedgehog.ratingbar.RatingBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.yanzhenjie.permission.h;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.util.AppHelper;
import com.beltetec.zhangxunbao.master.AdActivity;
import com.beltetec.zhangxunbao.master.WeiChatCropActivity;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.AdImg;
import com.beltetec.zhangxunbao.master.bean.ImageInfo;
import com.beltetec.zhangxunbao.master.bean.Order;
import com.beltetec.zhangxunbao.master.bean.OrderCount;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.UnReadCount;
import com.beltetec.zhangxunbao.master.bean.UpdateBean;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.bean.Verifyjiedan;
import com.beltetec.zhangxunbao.master.bussiness.accountManager.AccountManagerActivity;
import com.beltetec.zhangxunbao.master.bussiness.cashApply.CashApplyHelper;
import com.beltetec.zhangxunbao.master.bussiness.comment.CommentActivity;
import com.beltetec.zhangxunbao.master.bussiness.main.a.BannerModel;
import com.beltetec.zhangxunbao.master.bussiness.main.a.BannerPresenter;
import com.beltetec.zhangxunbao.master.bussiness.main.a.BannerRefreshable;
import com.beltetec.zhangxunbao.master.bussiness.main.a.BannerView;
import com.beltetec.zhangxunbao.master.bussiness.main.b.AvatarContract;
import com.beltetec.zhangxunbao.master.bussiness.main.b.AvatarPresenter;
import com.beltetec.zhangxunbao.master.bussiness.main.b.AvatarView;
import com.beltetec.zhangxunbao.master.bussiness.main.c.MessageModel;
import com.beltetec.zhangxunbao.master.bussiness.main.c.MessagePresenter;
import com.beltetec.zhangxunbao.master.bussiness.main.c.MessageRefreshable;
import com.beltetec.zhangxunbao.master.bussiness.main.c.MessageView;
import com.beltetec.zhangxunbao.master.bussiness.main.d.OrderStatusLoader;
import com.beltetec.zhangxunbao.master.bussiness.main.d.OrderStatusModel;
import com.beltetec.zhangxunbao.master.bussiness.main.d.OrderStatusPresenter;
import com.beltetec.zhangxunbao.master.bussiness.main.d.OrderStatusView;
import com.beltetec.zhangxunbao.master.bussiness.main.mvp.Lifecycle;
import com.beltetec.zhangxunbao.master.bussiness.main.mvp.Model;
import com.beltetec.zhangxunbao.master.bussiness.main.mvp.ViewPresenter;
import com.beltetec.zhangxunbao.master.bussiness.main.mvp.ViewRegistryImpl;
import com.beltetec.zhangxunbao.master.bussiness.main.update.AppVersionUtils;
import com.beltetec.zhangxunbao.master.bussiness.main.update.UpdateCheckerImpl;
import com.beltetec.zhangxunbao.master.bussiness.main.update.UpdatePresenter;
import com.beltetec.zhangxunbao.master.bussiness.main.update.UpdateStarter;
import com.beltetec.zhangxunbao.master.bussiness.main.update.UpdateView;
import com.beltetec.zhangxunbao.master.bussiness.massageManager.MassageManagerActivity;
import com.beltetec.zhangxunbao.master.bussiness.orderManager.OrderManagerActivity;
import com.beltetec.zhangxunbao.master.bussiness.profileManager.ProfileManagerActiviyt;
import com.beltetec.zhangxunbao.master.bussiness.wantOrder.OrderListHttpModel;
import com.beltetec.zhangxunbao.master.bussiness.wantOrder.OrderListPaging;
import com.beltetec.zhangxunbao.master.bussiness.wantOrder.OrderListPresenter;
import com.beltetec.zhangxunbao.master.bussiness.wantOrder.WantOrderActivity;
import com.beltetec.zhangxunbao.master.bussiness.wantOrder.WantOrderView2;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.HttpClient;
import com.beltetec.zhangxunbao.master.trace.ImageUtils;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.trace.TraceManager;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.master.ui.DownloadProgressDialog;
import com.beltetec.zhangxunbao.master.ui.LooperTextView;
import com.beltetec.zhangxunbao.master.ui.PayPwdView;
import com.beltetec.zhangxunbao.master.ui.PhotoWayDialog;
import com.beltetec.zhangxunbao.master.ui.QQBezierView;

import de.hdodenhof.circleimageview.CircleImageView;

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

public class MainActivity extends BaseActivity2
        implements View.OnClickListener, BannerView, AvatarView, MessageView,
        OrderStatusView, MainView, Model, UpdateView,
        WantOrderView2, PayPwdView.PayPwdListener {

    /**
     * Request code for the gallery pick; onActivityResult sends its returned Uri on to cropImage.
     */
    private static final int CODE_GALLERY_REQUEST = 272;
    /**
     * Request code for the camera capture; onActivityResult crops cameraUri on success and deletes
     * it on cancel.
     */
    private static final int CODE_CAMERA_REQUEST = 273;
    /**
     * onActivityResult treats this code as the crop result: it uploads the cropped image, then
     * removes cropUri.
     */
    private static final int CODE_RESULT_REQUEST = 69;
    /**
     * File name under the external storage root. ApkDownloadTask writes the download here and
     * installApk reads it back, so both must use this same name.
     */
    private static String apkFileName = "ZXB_APK";
    /**
     * Last user profile, set by showUserInfo and reloaded from UserPrefs in onActivityResult.
     * showError6 writes the new avatar URL into this object, so it relies on one of those having
     * run first.
     */
    private UserInfo userInfo;
    /**
     * MainPresenter built in onCreate; refreshed at startup and again by networkReceiver when the
     * connection returns.
     */
    private Refreshable refresher;
    private AvatarContract presenter1;
    private Lifecycle presenter2;
    private OrderListPaging presenter3;
    /**
     * Message presenter; refreshed at startup, on the refresh broadcast and on reconnect.
     */
    private MessageRefreshable refresher2;
    private BannerRefreshable refresher3;
    /**
     * Order-status loader; asked to load at startup and again in each onRestart.
     */
    private OrderStatusLoader presenter4;
    private UpdateStarter refresher4;

    /**
     * Compressed avatar written by uploadCroppedAvatar; showAvatarPicker deletes it before a new
     * pick starts.
     */
    private File avatarFile;
    /**
     * Content Uri created before the camera starts so the capture is written there;
     * onActivityResult deletes it when the capture is cancelled.
     */
    private Uri cameraUri;
    /**
     * When true, the next location fix opens the want-order screen instead of refreshing nearby
     * orders; initLocation and onRestart reset it to false.
     */
    private boolean pendingWantOrder;
    /**
     * Kept from the last update check so that a return with request code 300 can show the update
     * dialog again.
     */
    public String downloadUrl;
    DownloadProgressDialog progressDialog;
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView jobNumberView;
    private QQBezierView messageCountView;
    /**
     * Output Uri for the crop step, replaced by each cropImage call and deleted after the crop
     * result is uploaded.
     */
    private Uri cropUri;
    private LinearLayout wantOrderLayout;
    private LinearLayout orderManageLayout;
    private LinearLayout accountManageLayout;
    private LinearLayout profileManageLayout;
    private LinearLayout massageManageLayout;
    private LinearLayout staffManageLayout;
    private RatingBar ratingBar;
    private LooperTextView looperTextView;
    private LinearLayout loopLayout;
    private QQBezierView orderMessageCountView;
    private TextView companyView;
    private LinearLayout adLayout;
    private ImageView adImageView1;
    private ImageView adImageView2;
    private LocationClient locationClient;
    private LocationReceiver locationReceiver;
    /**
     * Coordinates of the last fix, 0.0 until LocationReceiver gets one; passed to the want-order
     * screen and to nearby-order refreshes.
     */
    private double longitude;
    private double latitude;
    private ImageView backToUserView;


    /**
     * Registered for the app's refresh action in registerReceivers and unregistered in onDestroy;
     * on that action it reloads unread counts and shows a new-message toast.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.beltetec.zhangxunbao.company.ACTIVITY.REFRESH".equals(intent.getAction())) {
                refresher2.refresh();
                showToast3("您有新的消息");
            }
        }
    };
    /**
     * Each connectivity broadcast installs a fresh listener on the shared AppHelper: on connect it
     * reloads unread counts and the main presenter, on disconnect it shows a no-network message.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppHelper.getInstance().setNetworkListener(new AppHelper.NetworkListener() {
                @Override
                public void onConnected() {
                    refresher2.refresh();
                    refresher.refresh();
                }

                @Override
                public void onDisconnected() {
                    MainActivity.this.showLoading("无网络链接");
                }
            });
        }
    };
    /**
     * Dismissed in showOrderStatusCount.
     */
    CashApplyHelper cashApplyHelper = new CashApplyHelper();

    @Override
    public void showAvatar(String message) {
        showToast3(message);
    }

    @Override
    public void showLoading5() {
        showProgress("加载中...");
    }

    @Override
    public void showError3(String json) {
        // Only logs the text; nothing is shown to the user.
        Log.d("wantOrderError", json);
    }

    @Override
    public void hideLoading5() {
        dismissProgress();
    }

    /**
     * Parses the profile response. Only flag 1 changes anything: the profile is cached in
     * UserPrefs, the header fields are filled with fallback texts for missing values, and the
     * avatar is loaded last.
     */
    @Override
    public void showUserInfo(String json) {
        Type type = new TypeToken<ResponseObject<UserInfo>>() {
        }.getType();
        ResponseObject<UserInfo> response = GsonHelper.getInstance().fromJson(json, type);
        if (response.getFlag() == 1) {
            userInfo = response.getData();
            UserPrefs.getInstance().saveUserInfo(userInfo);
            if (StringUtils2.isNotEmpty(userInfo.getUser_nicename())) {
                nameView.setText(userInfo.getUser_nicename());
            } else {
                nameView.setText("未认证");
            }
            if (StringUtils2.isNotEmpty(userInfo.getJob_number())) {
                jobNumberView.setText("(工号：" + userInfo.getJob_number() + ")");
            } else {
                jobNumberView.setText("无工号");
            }
            // A company name equal to the literal text "null" is handled like an empty one and
            // shows the no-company text.
            if (StringUtils2.isNotEmpty(userInfo.getCompany_name()) && !userInfo.getCompany_name().equals("null")) {
                companyView.setText("企业：" + userInfo.getCompany_name());
            } else {
                companyView.setText("暂无企业");
            }
            if (StringUtils2.isNotEmpty(userInfo.getStar())) {
                // The star string is parsed as a float, so "4.5" sets four and a half stars; a
                // value that is not a number makes Float.valueOf throw.
                ratingBar.setStar(Float.valueOf(userInfo.getStar()));
            }
            loadAvatar();
        }
    }

    public void initPresenters() {

    }

    /**
     * Checks with the server whether this account may take orders before opening the want-order
     * screen. The posted parameters are the id and user_pass from UserPrefs.
     */
    public void requestWantOrder() {
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        HttpClient.post2("https://server.example/index.php?g=user&m=bespeak&a=app_order_yes_no", params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                Verifyjiedan verifyjiedan =
                        new Gson().fromJson(response, Verifyjiedan.class);
                // Flag 1 opens WantOrderActivity with the last known coordinates, which are 0.0 if
                // no fix has arrived yet; any other flag shows the server message instead.
                if (verifyjiedan.getFlag() == 1) {
                    Intent intent = new Intent(MainActivity.this, WantOrderActivity.class);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("latitude", latitude);
                    startActivity(intent);
                } else {
                    showLoading(verifyjiedan.getMsg());
                }
            }

            @Override
            public void onFailure2(Request request, IOException exception) {
                // Transport failures show a retry message and never open the order screen.
                showLoading("网络请求失败，请稍后重试");
            }
        });
    }

    @Override
    public void showBanners(String s) {
        // Shows the given text as a message; no banner is drawn here.
        showLoading(s);
    }

    @Override
    public void showLoading6() {
        showProgress("上传图片中...");
    }

    @Override
    public void hideLoading6() {
        dismissProgress();
    }

    /**
     * Handles the avatar upload response. On flag 1 the public URL is built by joining the upload
     * base with savepath and savename, so "a/" and "b.jpg" give base + "a/b.jpg". The URL is
     * stored in userInfo and UserPrefs before the image is shown.
     */
    @Override
    public void showError6(String s) {
        Type type = new TypeToken<ResponseObject<ImageInfo>>() {
        }.getType();
        ResponseObject<ImageInfo> response = GsonHelper.getInstance().fromJson(s, type);
        if (response.getFlag() == 1) {
            showToast3(response.getMsg());
            ImageInfo imgInfo = response.getData();

            String url = "http://server.example/data/upload/" + imgInfo.getSavepath() + imgInfo.getSavename();

            userInfo.setAvatar(url);
            UserPrefs.getInstance().saveUserInfo(userInfo);
            // Avoids starting an image load for an activity that is already finishing; the new URL
            // is still saved.
            if (!isFinishing()) {
                loadAvatarUrl(url);
            }
        } else {
            showToast3(response.getMsg());
        }
    }

    @Override
    public void showLoading7() {

    }

    @Override
    public void hideLoading7() {

    }

    @Override
    public void showMessageCount(String s) {

    }

    /**
     * Handles the unread-count response. On flag 1 the counts are cached in UserPrefs, where the
     * message-screen return path in onActivityResult reads them again, and the badge is updated.
     */
    @Override
    public void showError5(String s) {
        Type type = new TypeToken<ResponseObject<UnReadCount>>() {
        }.getType();
        ResponseObject<UnReadCount> response = GsonHelper.getInstance().fromJson(s, type);
        if (response.getFlag() == 1) {
            UnReadCount unReadCount = response.getData();
            UserPrefs.getInstance().saveUnreadCount(unReadCount);
            showUnreadCount(unReadCount);
        } else {
            showLoading(response.getMsg());
        }
    }

    /**
     * Fills the two ad slots. A failed flag, a null list or fewer than two entries hides the whole
     * ad row; with more than two entries only the first two are used.
     */
    @Override
    public void showError7(String s) {
        Type type = new TypeToken<ResponseObject<List<AdImg>>>() {
        }.getType();
        ResponseObject<List<AdImg>> response = GsonHelper.getInstance().fromJson(s, type);
        if (response.getFlag() == 1) {
            List<AdImg> data = response.getData();
            if (data == null || data.size() < 2) {
                adLayout.setVisibility(View.GONE);
            } else {
                adLayout.setVisibility(View.VISIBLE);
                final String imageUrl1 = data.get(0).getSlide_pic();
                final String imageUrl2 = data.get(1).getSlide_pic();
                Glide.with(this).load(imageUrl1).into(adImageView1);
                Glide.with(this).load(imageUrl2).into(adImageView2);

                // Final locals let each click listener capture its own entry, so the first image
                // opens the first ad's URL and title and the second image the second's.
                final String url1;
                final String title1;
                final String url2;
                final String title2;

                url1 = data.get(0).getSlide_url();
                title1 = data.get(0).getSlide_name();
                url2 = data.get(1).getSlide_url();
                title2 = data.get(1).getSlide_name();
                adImageView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, AdActivity.class);
                        intent.putExtra("AD_URL", url1);
                        intent.putExtra("AD_TITLE", title1);
                        startActivity(intent);
                    }
                });

                adImageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, AdActivity.class);
                        intent.putExtra("AD_URL", url2);
                        intent.putExtra("AD_TITLE", title2);
                        startActivity(intent);
                    }
                });
            }
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderStatusCount(String s) {
        if (s.equals("111111")) {
            cashApplyHelper.dismiss();
            startTargetActivity(AccountManagerActivity.class);
        } else {
            cashApplyHelper.dismiss();
            showLoading("支付密码错误！");
        }
    }

    @Override
    public void showError(String s) {
        // A failed nearby-order load disables clicks on the ticker row.
        loopLayout.setEnabled(false);
    }

    /**
     * Turns nearby orders into ticker lines. A distance above 1000 metres is shown in kilometres
     * with two decimals, so 1534 gives "1.53"; 1000 or less is cut to whole metres, so 812.7 gives
     * 812. A failed flag gives the single placeholder line and an empty order list.
     */
    @Override
    public void showOrders(String s) {
        Type type = new TypeToken<ResponseObject<List<Order>>>() {
        }.getType();
        ResponseObject<List<Order>> response = GsonHelper.getInstance().fromJson(s, type);
        if (response.getFlag() == 1) {
            loopLayout.setEnabled(true);
            List<Order> orders = response.getData();
            List<String> stringList = new ArrayList<>();
            for (Order order : orders) {
                double distance = order.getDistance();
                String text;
                if (distance > 1000) {
                    String dis = String.format("%.2f", (float) (distance / 1000));
                    text = "距离您" + dis + "公里 有" + order.getCat_name() + "服务订单！";
                } else {
                    text = "距离您" + (int) distance + "米 有" + order.getCat_name() + "服务订单！";
                }
                stringList.add(text);
            }
            looperTextView.setTipList(stringList);
            looperTextView.setAllOrders(orders);
        } else {
            loopLayout.setEnabled(false);
            looperTextView.setTipList(buildTipList());
            looperTextView.setAllOrders(new ArrayList<Order>());
        }
        // The row is shown only when the stored user state is "2", whatever the fetch result was,
        // so a user in any other state never sees the ticker.
        String state = UserPrefs.getInstance().loadUserInfo().getState();
        if (state.equals("2")) {
            loopLayout.setVisibility(View.VISIBLE);
        } else {
            loopLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendOrders(String s) {

    }

    @Override
    public void onUpdateCheckFailed(String s) {
        showLoading(s);
    }

    /**
     * Shows the update dialog only for flag 1 when AppVersionUtils reports a newer version; in
     * every other case nothing happens. downloadUrl is saved first so that request 300 can show
     * the dialog again.
     */
    @Override
    public void onUpdateChecked(String s) {
        Type type = new TypeToken<ResponseObject<UpdateBean>>() {
        }.getType();
        ResponseObject<UpdateBean> response = GsonHelper.getInstance().fromJson(s, type);
        if (response.getFlag() == 1) {
            UpdateBean updateBean = response.getData();
            if (AppVersionUtils.hasNewVersion(this, updateBean.getUpdate_version())) {
                downloadUrl = updateBean.getDownload_url();
                showUpdateDialog(updateBean.getDownload_url());
            }
        }
    }

    @Override
    public void onOrderCountFailed(String s) {
        showLoading(s);
    }

    /**
     * Drives the order badge and location tracing together. A count above zero shows the badge and
     * starts tracing for the current user id, zero hides it and stops tracing. An empty count or a
     * failed flag hides the badge and leaves tracing unchanged.
     */
    @Override
    public void onOrderCountLoaded(String s) {
        Type type = new TypeToken<ResponseObject<OrderCount>>() {
        }.getType();
        ResponseObject<OrderCount> response = GsonHelper.getInstance().fromJson(s, type);
        if (response.getFlag() == 1) {
            String count = response.getData().getCount();
            if (StringUtils2.isNotEmpty(count)) {
                if (Integer.valueOf(count) > 0) {
                    orderMessageCountView.setVisibility(View.VISIBLE);
                    orderMessageCountView.setText(count);
                    TraceManager.getInstance().startTrace(UserPrefs.getInstance().loadCommonInfo().getId());
                } else {
                    orderMessageCountView.setVisibility(View.GONE);
                    TraceManager.getInstance().stopTrace(UserPrefs.getInstance().loadCommonInfo().getId());
                }
            } else {
                orderMessageCountView.setVisibility(View.GONE);
            }
        } else {
            orderMessageCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Routes results by request code: gallery and camera results go to cropImage, the crop result
     * goes to upload, 300 shows the update dialog again, 1 returns from the profile screen and
     * 1212 from the message screen. Each check is independent, so the order of the blocks does not
     * matter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_GALLERY_REQUEST && resultCode == RESULT_OK) {
            Uri imgUri = data.getData();
            cropImage(imgUri);
        }

        if (requestCode == CODE_RESULT_REQUEST && resultCode == RESULT_OK) {
            // The upload runs before cropUri is deleted.
            uploadCroppedAvatar(com.kevin.crop.a_2.a(data));
            ImageUtils.deleteUri(this, cropUri);
        }

        // The camera result is handled for both outcomes, so a cancelled capture does not leave an
        // empty media entry behind.
        if (requestCode == CODE_CAMERA_REQUEST) {
            if (resultCode == RESULT_CANCELED) {
                ImageUtils.deleteUri(this, cameraUri);
            }
            if (resultCode == RESULT_OK) {
                cropImage(cameraUri);
            }
        }

        // Shows the update dialog again whatever the result code, so the user is asked once more
        // after returning.
        if (requestCode == 300) {
            showUpdateDialog(downloadUrl);
        }

        // The profile screen reports changes through two boolean extras. Each one reloads userInfo
        // from UserPrefs and redraws only its own part, the text fields or the avatar image.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            boolean info = data.getBooleanExtra("change user info", false);
            if (info) {
                userInfo = UserPrefs.getInstance().loadUserInfo();
                nameView.setText(userInfo.getUser_nicename());
                jobNumberView.setText("(工号：" + userInfo.getJob_number() + ")");
                if (StringUtils2.isNotEmpty(userInfo.getCompany_name()) && !userInfo.getCompany_name().equals("null")) {
                    companyView.setText("企业：" + userInfo.getCompany_name());
                } else {
                    companyView.setText("暂无企业");
                }
                if (StringUtils2.isNotEmpty(userInfo.getStar())) {
                    ratingBar.setStar(Float.valueOf(userInfo.getStar()));
                }
                if (StringUtils2.isNotEmpty(userInfo.getAvatar())) {
                    Glide.with(this).load(userInfo.getAvatar()).asBitmap().placeholder(R.mipmap.placeholder_avatar_big_2x).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            avatarView.setImageBitmap(resource);
                        }
                    });
                }
            }

            boolean img = data.getBooleanExtra("change user img", false);
            if (img) {
                userInfo = UserPrefs.getInstance().loadUserInfo();
                if (userInfo.getAvatar() != null) {
                    Glide.with(this).load(userInfo.getAvatar()).asBitmap().placeholder(R.mipmap.placeholder_avatar_big_2x).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            avatarView.setImageBitmap(resource);
                        }
                    });
                }
            }
        }

        // After the message screen it redraws the badge from the counts cached in UserPrefs
        // instead of asking the server again.
        if (requestCode == 1212 && resultCode == RESULT_OK) {
            boolean needRefresh = data.getBooleanExtra("need refresh", false);
            if (needRefresh) {
                UnReadCount unReadCount = UserPrefs.getInstance().loadUnreadCount();
                showUnreadCount(unReadCount);
            }
        }
    }

    /**
     * Creates a fresh destination Uri and keeps it in cropUri before the crop screen starts, so
     * onActivityResult can delete it after the upload.
     */
    private void cropImage(Uri imgUri) {
        cropUri = ImageUtils.insertImageUri(this);
        com.kevin.crop.a_2.a(imgUri, cropUri).a(WeiChatCropActivity.class).a(1.0F, 1.0F).a(this);
    }

    /**
     * Adds the order, comment and system counts, so "2", "0" and "3" give a badge showing 5, while
     * a total of 0 hides it. Each count must be a decimal integer string, because Integer.parseInt
     * throws otherwise.
     */
    private void showUnreadCount(UnReadCount unReadCount) {
        int unRead = Integer.parseInt(unReadCount.getOrder());
        unRead += Integer.parseInt(unReadCount.getComment());
        unRead += Integer.parseInt(unReadCount.getSystem());
        if (unRead > 0) {
            messageCountView.setVisibility(View.VISIBLE);
            messageCountView.setText(unRead + "");
        } else {
            messageCountView.setVisibility(View.GONE);
        }

    }

    /**
     * Compresses the cropped image into user.jpg, keeps it in avatarFile so the next pick can
     * delete it, and sends a one-file list to the avatar presenter.
     */
    private void uploadCroppedAvatar(Uri uri) {
        avatarFile = ImageUtils.saveCompressedImage(this, uri, null, "user.jpg");
        List<File> fileList = new ArrayList<>();
        fileList.add(avatarFile);
        presenter1.uploadAvatar(fileList);
    }

    /**
     * One handler for every home tile. The want-order tile goes through requestWantOrder's server
     * check instead of opening its screen directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_image:
                showAvatarPicker();
                break;
            case R.id.backtouser:
                logout();
                break;
            case R.id.home_want_order:
                requestWantOrder();
                break;
            case R.id.home_order_manage:
                openOrderManager();
                break;
            case R.id.home_account_manage:
                openAccountManager();
                break;
            case R.id.home_profile_manage:
                openProfileManager();
                break;
            case R.id.home_massage_manage:
                openMessageManager();
                break;
            case R.id.home_staff_manage:
                openComment();
                break;
        }
    }

    /**
     * The setup order matters. Views must exist before listeners are set, and the location client
     * must be configured before initLocation starts it. presenter3 is created before initLocation
     * because each location fix calls presenter3.refreshOrders.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        initViews();
        setClickListeners();
        setupLocationClient();
        registerReceivers();
        refresher = new MainPresenter(new MainModel(), this);
        initPresenters();
        presenter3 = new OrderListPresenter(new OrderListHttpModel(), this);
        initLocation();
        presenter1 = new AvatarPresenter(this, new MainModel());
        presenter2 = new ViewPresenter(new ViewRegistryImpl(), this);
        refresher2 = new MessagePresenter(new MessageModel(), this);
        refresher2.refresh();
        presenter4 = new OrderStatusPresenter(new OrderStatusModel(), this);
        // Uses the same status list that onRestart loads again.
        presenter4.load("0,1,2,7");
        refresher3 = new BannerPresenter(new BannerModel(), this);
        refresher3.refresh();
        refresher.refresh();
        refresher4 = new UpdatePresenter(new UpdateCheckerImpl(), this);
        refresher4.start();
    }

    /**
     * Undoes onCreate: stops the location client, removes its listener and unregisters both
     * receivers added in registerReceivers, then drops the push alias for the current user id.
     */
    @Override
    protected void onDestroy() {
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        locationClient.unRegisterLocationListener(locationReceiver);
        unregisterReceiver(networkReceiver);
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
        PushAgent.getInstance(MainActivity.this).removeAlias(UserPrefs.getInstance().loadCommonInfo()
                .getId(), "3", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.d("message", s);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.yanzhenjie.permission.a_2.a(this, requestCode, permissions, grantResults);
    }

    /**
     * Coming back to the screen reloads order-status counts and nearby orders with the coordinates
     * from the last fix, without asking for a new fix.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        pendingWantOrder = false;
        presenter4.load("0,1,2,7");
        presenter3.refreshOrders(0, 5, longitude, latitude,"0","0");
    }

    @OnClick(R.id.loop_ll)
    public void onViewClicked() {
    }

    /**
     * 接受到百度的回调，关闭获取定位
     */
    private Handler locationHandler = new Handler() {
        // Message 111 is the location timeout, posted 10 s after the client starts: if the
        // progress dialog is still up, it stops the client and tells the user. Message 222 is sent
        // on every fix and only dismisses the dialog. Neither acts when no progress dialog is
        // showing.
        public void handleMessage(Message msg) {
            if (msg.what == 111) {
                if (isProgressShowing()) {
                    dismissProgress();
                    showLoading("暂时获取不到定位，请到开阔地带重新定位");
                    locationClient.stop();
                }
            }
            if (msg.what == 222) {
                if (isProgressShowing()) {
                    dismissProgress();
                }
            }
        }

        ;
    };

    /**
     * initViews
     */
    private void initViews() {
        backToUserView = (ImageView) findViewById(R.id.backtouser);
        companyView = (TextView) findViewById(R.id.user_work_company);
        ScrollView rootView = (ScrollView) findViewById(R.id.scroll_view);
        me.everything.a.a.a.f.a(rootView);
        avatarView = (CircleImageView) findViewById(R.id.user_image);
        nameView = (TextView) findViewById(R.id.user_name);
        jobNumberView = (TextView) findViewById(R.id.user_work_id);
        wantOrderLayout = (LinearLayout) findViewById(R.id.home_want_order);
        orderManageLayout = (LinearLayout) findViewById(R.id.home_order_manage);
        accountManageLayout = (LinearLayout) findViewById(R.id.home_account_manage);
        profileManageLayout = (LinearLayout) findViewById(R.id.home_profile_manage);
        massageManageLayout = (LinearLayout) findViewById(R.id.home_massage_manage);
        staffManageLayout = (LinearLayout) findViewById(R.id.home_staff_manage);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        messageCountView = (QQBezierView) findViewById(R.id.message_count);
        looperTextView = (LooperTextView) findViewById(R.id.looper_view);
        loopLayout = (LinearLayout) findViewById(R.id.loop_ll);
        // The ticker row starts hidden; showOrders decides its visibility once orders arrive.
        loopLayout.setVisibility(View.GONE);
        orderMessageCountView = (QQBezierView) findViewById(R.id.order_message_count);

        // A single placeholder line fills the ticker until orders load.
        looperTextView.setTipList(buildTipList());

        adLayout = (LinearLayout) findViewById(R.id.ad_ll);
        adImageView1 = (ImageView) findViewById(R.id.ad_img1);
        adImageView2 = (ImageView) findViewById(R.id.ad_img2);

        // Runs after the first layout pass, when the measured width is known, and sets each tile's
        // height to that width so the tiles are square. The four first-column tiles share one
        // LayoutParams object and the two others share a second, so changing either object resizes
        // every tile that uses it.
        avatarView.post(new Runnable() {
            @Override
            public void run() {
                int width = wantOrderLayout.getMeasuredWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wantOrderLayout
                        .getLayoutParams();
                params.height = width;
                wantOrderLayout.setLayoutParams(params);
                accountManageLayout.setLayoutParams(params);
                profileManageLayout.setLayoutParams(params);
                staffManageLayout.setLayoutParams(params);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) orderManageLayout
                        .getLayoutParams();
                params2.height = width;
                orderManageLayout.setLayoutParams(params2);
                massageManageLayout.setLayoutParams(params2);
            }
        });
    }




    /**
     * Returns a one-item list with the no-order text; used at start and whenever the order load
     * fails.
     */
    private List<String> buildTipList() {
        List<String> tipList = new ArrayList<>();
        tipList.add("暂无订单");
        return tipList;
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Tracing is stopped with the user id read from UserPrefs before resetAccount runs, and
        // then the screen closes.
        TraceManager.getInstance().stopTrace(UserPrefs.getInstance().loadCommonInfo().getId());
        UserPrefs.getInstance().resetAccount();
        finish();
    }

    /**
     * Every tile, the avatar and the back icon go through onClick; the ticker row gets no listener
     * here.
     */
    private void setClickListeners() {
        avatarView.setOnClickListener(this);
        wantOrderLayout.setOnClickListener(this);
        orderManageLayout.setOnClickListener(this);
        accountManageLayout.setOnClickListener(this);
        profileManageLayout.setOnClickListener(this);
        massageManageLayout.setOnClickListener(this);
        staffManageLayout.setOnClickListener(this);
        backToUserView.setOnClickListener(this);
    }


    /**
     * 设置百度定位参数
     */
    private void setupLocationClient() {
        // The listener is registered before the options are applied. The client keeps reporting at
        // the scan interval until stopped, which is why LocationReceiver and the timeout stop it
        // after use.
        locationClient = new LocationClient(this);
        locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(200);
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
     * 注册广播
     */
    private void registerReceivers() {
        // Both receivers are paired with unregisterReceiver calls in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.beltetec.zhangxunbao.company.ACTIVITY.REFRESH");
        registerReceiver(refreshReceiver, filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter2);
    }

    /**
     * 更换头像选择
     */
    private void showAvatarPicker() {
        // Deletes the previous compressed avatar before offering camera or album.
        if (avatarFile != null) {
            avatarFile.delete();
        }
        new PhotoWayDialog().show(this, new PhotoWayDialog.PhotoWayListener() {
            @Override
            public void onTakePhoto() {
                // The camera path needs the CAMERA permission. The output Uri is created before
                // launch so the capture lands in a known media entry.
                requestPermissionsWithCallback(new PermissionCallback() {
                    @Override
                    public void onAllowed() {
                        cameraUri = ImageUtils.insertImageUri(MainActivity.this);
                        Intent intent = new Intent();
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        startActivityForResult(intent, CODE_CAMERA_REQUEST);
                    }

                    @Override
                    public void onDenied() {
                        showLoading("请授予拍照权限");
                    }
                }, Manifest.permission.CAMERA);
            }

            @Override
            public void onPickAlbum() {
                // The album path needs no permission here; the chosen image's Uri comes back in
                // onActivityResult's data.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, CODE_GALLERY_REQUEST);
            }
        });
    }

    /**
     * 打开接单页面，停止定位
     */
    private void openWantOrder() {
        // Stops the location client after handing the current coordinates to the order screen.
        Intent intent = new Intent(this, WantOrderActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        startActivity(intent);
        locationClient.stop();
    }

    /**
     * 打开订单管理
     */
    private void openOrderManager() {
        startTargetActivity(OrderManagerActivity.class);
    }

    /**
     * 打开账户管理
     */
    private void openAccountManager() {
        startTargetActivity(AccountManagerActivity.class);
    }

    /**
     * 打开账户资料
     */
    private void openProfileManager() {
        // Request code 1 pairs with the profile branch of onActivityResult.
        Intent intent = new Intent(this, ProfileManagerActiviyt.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Loads the image as a bitmap and shows the placeholder until it arrives.
     */
    private void loadAvatarUrl(final String url) {
        Glide.with(this)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.placeholder_avatar_big_2x)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        avatarView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 打开消息管理
     */
    private void openMessageManager() {
        // Request code 1212 pairs with the unread-count branch of onActivityResult.
        Intent intent = new Intent(this, MassageManagerActivity.class);
        startActivityForResult(intent, 1212);
    }

    /**
     * 打开评价
     */
    private void openComment() {
        startTargetActivity(CommentActivity.class);
    }

    /**
     * 安装新版本
     */
    private void installApk() {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            final Uri uri = FileProvider.getUriForFile(this, "com.beltetec.zhangxunbao.master.fileProvider", new File(Environment.getExternalStorageDirectory(), apkFileName));
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), apkFileName)), "application/vnd.android.package-archive");

        }
        startActivity(installIntent);
    }

    /**
     * 弹出更新框
     */
    private void showUpdateDialog(final String downloadUrl) {
        // The dialog cannot be cancelled and has only a confirm button, so the user can leave it
        // only by starting the download.
        new AlertDialog.Builder(this).setCancelable(false).setTitle("提示").setMessage("有新的版本需要更新，点击“确定”进行更新").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                downloadApk(downloadUrl);
            }
        }).show();
    }

    /**
     * 权限申请说明对话框
     */
    private com.yanzhenjie.permission.j permissionDeniedListener = new com.yanzhenjie.permission.j() {
        @Override
        public void a(int requestCode, h rationale) {
            com.yanzhenjie.permission.a_2.a(getApplicationContext(), rationale).a();
        }
    };

    /**
     * 下载新版本
     */
    private void downloadApk(String downloadUrl) {
        // The dialog starts indeterminate until the first progress value arrives. setCancelable is
        // called twice, and the later true wins, so Back cancels the dialog, which cancels the
        // task through the listener below, while touches outside are ignored.
        progressDialog = new DownloadProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(this).inflate(R.layout.title_dialog, null);
        progressDialog.setCustomTitle(view);
        progressDialog.setMessage("正在下载");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // 执行异步下载任务
        final ApkDownloadTask task = new ApkDownloadTask(this);
        // execute runs onPreExecute at once on this thread, which shows the dialog; the cancel
        // listener is attached right after, before any input can reach the dialog.
        task.execute(downloadUrl);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                task.cancel(true);
            }
        });
    }

    /**
     * Handles location fixes. A null fix only shows a toast and leaves the client and the timeout
     * running. A real fix cancels the pending timeout, dismisses the progress dialog and stores
     * the coordinates.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                Toast.makeText(MainActivity.this, "定位失败,无法获取附近的订单", Toast.LENGTH_SHORT).show();
            } else {
                locationHandler.removeMessages(111);
                locationHandler.sendEmptyMessage(222);
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                // Either opens the want-order screen or loads nearby orders. Both branches stop
                // the client, so one fix is used per start.
                if (pendingWantOrder) {
                    openWantOrder();
                } else {
                    presenter3.refreshOrders(0, 5, longitude, latitude, "0","0");
                    locationClient.stop();
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String message, int state) {

        }
    }

    /**
     * Shows the stored avatar if there is one, then asks for the storage write permission.
     */
    private void loadAvatar() {
        if (StringUtils2.isNotEmpty(userInfo.getAvatar())) {
            Glide.with(this).load(userInfo.getAvatar()).asBitmap().placeholder(R.mipmap.placeholder_avatar_big_2x).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    avatarView.setImageBitmap(resource);
                }
            });
        }

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                        }
                    }
                });
    }

    /**
     * Clears any pending want-order request before asking for location.
     */
    private void initLocation() {
        pendingWantOrder = false;
        startLocating();
    }

    /**
     * 开启定位
     */
    private void startLocating() {
        // requestEach emits once per permission, so accept can run twice. The isStarted check
        // stops a second grant from starting the client and posting the timeout again. If one
        // permission is granted and the other denied, both branches run.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (!locationClient.isStarted()) {
                                // Posts the 10-second timeout before starting, so a fix that
                                // arrives quickly still finds message 111 to remove.
                                locationHandler.sendEmptyMessageDelayed(111, 10000);
                                locationClient.start();
                            }
                        } else {
                            showLoading("请打开定位权限");
                            dismissProgress();
                        }
                    }
                });
    }

    /**
     * Downloads the APK on a background thread. doInBackground returns null on success or an error
     * text, and onPostExecute installs only when the result is null.
     */
    class ApkDownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock wakeLock;

        public ApkDownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                // Any status other than 200 ends the task with a text giving the code and message.
                connection.connect();

                // expect HTTP 200 OK
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "服务器错误码" + connection.getResponseCode() + " " + connection.getResponseMessage();
                }

                // used to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                File file = null;
                // Stops with an error text when external storage is not mounted; otherwise the
                // parent directory is created if it is missing.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    file = new File(Environment.getExternalStorageDirectory(), apkFileName);
                    if (!file.exists() && !file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                } else {
                    return "手机外部存储不存在";
                }

                input = connection.getInputStream();
                output = new FileOutputStream(file);

                // Copies in 4 KB chunks.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop when the task was cancelled
                    if (isCancelled()) {
                        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so
                        // returning null here never triggers an install.
                        input.close();
                        return null;
                    }
                    // total is a long, so total * 100 does not overflow for large files. For
                    // example, 2,048,000 of 4,096,000 bytes gives 50.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Every exception, including a bad URL or a write failure, becomes the result text
                // shown to the user.
                return e.toString();
            } finally {
                // Streams are closed and the connection is dropped on every path, including the
                // early returns above.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // keep the CPU awake during download
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            // Released in onCancelled or onPostExecute, whichever ends the task.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            wakeLock.acquire();
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // length is known, set indeterminate to false
            progressDialog.setIndeterminate(false);
            // The first progress value switches the dialog to a 0-100 bar. If the length is
            // unknown, no progress is sent and the dialog stays indeterminate.
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onCancelled() {
            // Cancellation came from the dialog, which is already dismissed, so only the wake lock
            // needs releasing here.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            wakeLock.release();
            progressDialog.dismiss();
            if (result != null && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                com.yanzhenjie.permission.a_2.a(MainActivity.this).a(101).a(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).a(permissionDeniedListener).a();
                Toast.makeText(getApplicationContext(), "先允许使用SD卡", Toast.LENGTH_SHORT).show();
            } else if (result != null) {
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
            } else {
                installApk();
            }
        }
    }
}
