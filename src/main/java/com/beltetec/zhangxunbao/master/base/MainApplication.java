/*
 * Application entry point that sets up shared services once per process and wires up
 * push-notification handling. onCreate first stores the instance for getInstance. It then
 * initialises the map SDK, user prefs, HTTP client, image picker, AppHelper and TraceManager in
 * that order, and registers with the push agent. Tapped notifications are routed by their
 * "type_name" extra to the order, comment or system message screen, and each received notification
 * also broadcasts a refresh action. Finally, both nine-grid image views get Picasso loaders that
 * show the logo as placeholder and error image.
 */
package com.beltetec.zhangxunbao.master.base;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.ninegrid.NineGridView;
import com.squareup.picasso.Picasso;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.util.AppHelper;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bussiness.massageManager.CommentMessageActivity;
import com.beltetec.zhangxunbao.master.bussiness.massageManager.OrderMessageActivity;
import com.beltetec.zhangxunbao.master.bussiness.massageManager.SystemMessageActivity;
import com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.GlideImageLoader;
import com.beltetec.zhangxunbao.master.trace.TraceManager;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.master.ui.ExtendsNineGrid;

public class MainApplication extends Application {
    private int selectLimit;
    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static MainApplication instance;
    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Image loader for ExtendsNineGrid, using the same Picasso chain as NineGridImageLoader.
     */
    private class PicassoImageLoader implements ExtendsNineGrid.ImageLoader2 {
        @Override public void displayImage(Context context, ImageView imageView, String url) {
            Picasso.with(context).load(url).placeholder(R.mipmap.logo).error(R.mipmap.logo).into(imageView);
        }
    }

    // 配置图片选择器
    private void initImagePicker() {
        // Configures the shared ImagePicker singleton: images load through GlideImageLoader and
        // crops use the rectangle style.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.b(true);
        imagePicker.a(true);
        imagePicker.c(true);
        imagePicker.a(selectLimit);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.d(800);
        imagePicker.e(800);
        imagePicker.b(1000);
        imagePicker.c(1000);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initialiser runs, so code called from those initialisers can already
        // use getInstance.
        this.instance = this;
        SDKInitializer.initialize(this);
        UserPrefs.getInstance().init(this);
        HttpClient.getInstance().init(this);
        initImagePicker();
        AppHelper.getInstance().init(this);
        TraceManager.getInstance().init(this);

        //获取消息推送代理实例
        PushAgent mtk = PushAgent.getInstance(this);
        //注册推送服务
        try {
            // Failures reported to onFailure are only logged, and any exception thrown by register
            // is swallowed, so startup continues either way.
            mtk.register(new IUmengRegisterCallback() {

                @Override
                public void onSuccess(String deviceToken) {
                    //注册成功会返回device token
                    Log.d("token", deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.d("failure", s + ":" + s1);
                }
            });
        } catch (Exception e) {

        }

        mtk.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Toast.makeText(context, msg.text, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The constant is compared with equals on the extra, so a missing key gives null
                // and falls through every branch without throwing.
                String extra = msg.extra.get("type_name");
                if ("order".equals(extra))
                {
                    intent.setClass(context,OrderMessageActivity.class);
                }else if ("comment".equals(extra))
                {
                    intent.setClass(context,CommentMessageActivity.class);
                }else if ("system".equals(extra))
                {
                    intent.setClass(context,SystemMessageActivity.class);
                }

                if (intent.getComponent() != null)
                {
                    context.startActivity(intent);
                }
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String extra = msg.extra.get("type_name");
                if ("order".equals(extra))
                {
                    intent.setClass(context,OrderMessageActivity.class);
                }else if ("comment".equals(extra))
                {
                    intent.setClass(context,CommentMessageActivity.class);
                }else if ("system".equals(extra))
                {
                    intent.setClass(context,SystemMessageActivity.class);
                }
                if (intent.getComponent() != null)
                {
                    context.startActivity(intent);
                }else
                {
                    super.launchApp(context, msg);
                }
            }
        });

        mtk.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // Keeps the default notification display, then broadcasts the refresh action so
                // that listening screens can reload.
                super.dealWithNotificationMessage(context, uMessage);
                Intent intent = new Intent("com.beltetec.zhangxunbao.company.ACTIVITY.REFRESH");
                context.sendBroadcast(intent);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // Delegates unchanged, so notifications use the push library's default layout.
                return super.getNotification(context, uMessage);
            }
        });

        /**
         *  九宫格初始化
         */
        NineGridView.setImageLoader(new NineGridImageLoader());
        // Both nine-grid components load images the same way, with the logo as placeholder and
        // error image.
        ExtendsNineGrid.setImageLoader(new PicassoImageLoader());
    }

    private class NineGridImageLoader implements NineGridView.ImageLoader {

        @Override public void onDisplayImage(Context context, ImageView imageView, String url) {
            Picasso.with(context).load(url).placeholder(R.mipmap.logo).error(R.mipmap.logo).into(imageView);
        }

        /**
         * No cache lookup is done; null is returned for every url.
         */
        @Override public Bitmap getCacheImage(String url) {

            return null;
        }
    }
}
