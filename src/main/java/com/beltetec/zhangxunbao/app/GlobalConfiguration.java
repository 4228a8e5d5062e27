/*
 * Supplies startup configuration through callbacks that an application framework invokes. One
 * callback fills the HTTP builder: base address, pass-through request and response hooks, an error
 * handler, and Gson, OkHttp, Retrofit and RxCache tweaks. Another registers application setup:
 * utility singletons, the map SDK, push messaging, and global defaults for refresh headers,
 * footers and nine-grid image loaders. On API levels below 21 it first compares the classes2.dex
 * digest in the APK manifest with the saved one, launches InstallDexActivity and waits when they
 * differ, then installs MultiDex. Activity and fragment lifecycle listeners handle toolbar setup,
 * logging and leak watching.
 */
package com.beltetec.zhangxunbao.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.a.b.o;
import com.jess.arms.http.RequestInterceptor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.beltetec.zhangxunbao.InstallDexActivity;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.util.AppHelper;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;
import com.beltetec.zhangxunbao.event.NewMessageEvent;
import com.beltetec.zhangxunbao.master.trace.TraceManager;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.ui.activity.MainActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.MessageListActivity;
import com.beltetec.zhangxunbao.mvp.ui.widget.ExtendsNineGrid;
import com.beltetec.zhangxunbao.utils.AppUtils;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.UserManager;
import com.beltetec.zhangxunbao.utils.ViewAnimHelper;

import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 配置网络框架、第三方 SDK 以及 Activity / Fragment 生命周期回调
 */
public final class GlobalConfiguration implements com.jess.arms.b.e {

    @Override
    public void a(Context context, o.a_2 builder) {
        builder.a(RequestInterceptor.Level.NONE);
        // The other arguments come from this package. ResponseErrorHandler gets this instance so
        // it can call errorMessage, RetrofitConfig gets the Context for its cookie store, and the
        // Gson, OkHttp and RxCache configs are shared singletons.
        builder.a("https://app.example/")//域名
                .a(new com.jess.arms.http.b() {
                    // 请求与响应均原样返回
                    @Override
                    public Request a(Interceptor.Chain chain, Request request) {
                        return request;
                    }

                    @Override
                    public Response a(String httpResult, Interceptor.Chain chain, Response response) {
                        return response;
                    }
                })
                .a(ResponseErrorHandler.create(this))
                .a(GsonConfig.getInstance())
                .a(OkHttpConfig.getInstance())
                .a(RetrofitConfig.create(context))
                .a(RxCacheConfig.getInstance());
        builder.a(AppConfigInjector.of(this));

    }

    /**
     * Adds one application delegate with three callbacks; the Application setup and the
     * base-Context hook do the work, and the other Application callback is empty.
     */
    @Override
    public void a(final Context context, List<com.jess.arms.base.delegate.c> lifecycles) {
        lifecycles.add(new com.jess.arms.base.delegate.c() {
            // Setup order: utilities and router, the user, HTTP, helper and trace singletons, the
            // map SDK, push messaging, and finally static UI defaults. These must be in place
            // before any screen uses them.
            @Override
            public void a(Application application) {
                Utils.init(application);
                new LogUtils.Builder()
                    .setLogSwitch(false);
                com.alibaba.android.arouter.launcher.ARouter.init(application);
                UserSpManager.getInstance().init(application);
                HttpClient.getInstance().init((application));
                AppHelper.getInstance().init(application);
                UserPrefs.getInstance().init(application);
                TraceManager.getInstance().init(application);

                ((com.jess.arms.base.b) application).a().i().put(RefWatcher.class.getName(), RefWatcher.DISABLED);
                UserManager.getInstance(application);
                DialogUtils.init();
                ViewAnimHelper.init();

                SDKInitializer.initialize(application);

                // The user is read once here, so the push alias reflects whoever was logged in
                // when setup ran, not a later login.
                final User user = UserManager.getInstance(application).getUser();

                // This one PushAgent instance is shared by the register callback, the message
                // handler and the click handler below.
                final PushAgent pushAgent = PushAgent.getInstance(application);
                // Registration reports back asynchronously; anything register throws directly is
                // swallowed, so the rest of setup still runs.
                try {
                    pushAgent.register(new IUmengRegisterCallback() {
                        @Override
                        public void onSuccess(String s) {
                            // An alias is bound only for a logged-in user with a non-empty id; the
                            // alias is that id with type "2".
                            if (user != null && !StringUtils.isEmpty(user.getId())) {
                                pushAgent.addAlias(user.getId(), "2",
                                        new UTrack.ICallBack() {
                                            @Override
                                            public void onMessage(boolean b, String s) {
                                                LogUtils.d(b + "zhuce");
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            LogUtils.e("register failed: " + s + " " + s1);
                        }
                    });

                } catch (Exception e) {
                }

                // Default notification handling runs first. Two in-app signals then go out for
                // each message: an EventBus NewMessageEvent tagged "new_message" and a broadcast
                // with the REFRESH action.
                pushAgent.setMessageHandler(new UmengMessageHandler() {
                    @Override
                    public void dealWithNotificationMessage(Context context, UMessage msg) {
                        super.dealWithNotificationMessage(context, msg);
                        EventBus.getDefault().post(new NewMessageEvent(), "new_message");
                        context.sendBroadcast(new Intent("com.beltetec.zhangxunbao.company.ACTIVITY.REFRESH"));
                    }
                });

                // Three routes, each passing the push's "type_name" extra as "message_type". If
                // the app is running and the application's a().h().a() is non-null,
                // MessageListActivity starts from it. If the app is running but that value is
                // null, MainActivity and MessageListActivity start together from the context. If
                // the app is not running, the package's launch intent is started with the extra.
                pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
                    @Override
                    public void launchApp(Context context, UMessage uMessage) {
                        if(AppUtils.isAppRunning(context, "com.beltetec.zhangxunbao")) {
                            if(((com.jess.arms.base.b)application).a().h().a() != null) {
                                Intent intent = new Intent(((com.jess.arms.base.b) application).a().h().a(),
                                        MessageListActivity.class);
                                intent.putExtra("message_type", uMessage.extra.get("type_name"));
                                ((com.jess.arms.base.b) application).a().h().a().startActivity(intent);
                            }else {
                                Intent intent = new Intent(context, MainActivity.class);
                                // Only the first intent gets NEW_TASK; startActivities stacks
                                // MainActivity beneath MessageListActivity, so Back from the list
                                // lands on the main screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Intent intent1 = new Intent(context, MessageListActivity.class);
                                intent1.putExtra("message_type", uMessage.extra.get("type_name"));
                                context.startActivities(new Intent[]{intent, intent1});
                            }
                        }else {
                            Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.beltetec.zhangxunbao");
                            // RESET_TASK_IF_NEEDED with NEW_TASK opens the app's task from the
                            // notification's context.
                            launch.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                            launch.putExtra("message_type", uMessage.extra.get("type_name"));
                            context.startActivity(launch);
                        }
                    }
                });
                // Static creators, so they apply to SmartRefreshLayout instances created after
                // this setup.
                SmartRefreshLayout.setDefaultRefreshHeaderCreater(
                        new com.scwang.smartrefresh.layout.a.b() {
                    @Override
                    public com.scwang.smartrefresh.layout.a.e a(Context context, h layout) {
                        return new com.scwang.smartrefresh.header.a_2(context).a(false);
                    }
        });
                SmartRefreshLayout.setDefaultRefreshFooterCreater(
                        new com.scwang.smartrefresh.layout.a.a_2() {
                    @Override
                    public com.scwang.smartrefresh.layout.a.d a(Context context, h layout) {
                        //指定为经典Footer
                        return new ClassicsFooter(context).a(SpinnerStyle.Translate);
                    }
                });

                // Each of the four nine-grid classes gets a loader from the bottom of this file
                // that loads through Picasso. The image picker gets its own loader.
                com.lzy.ninegrid.a_2.setImageLoader(new LzyImageLoader());
                ExtendsNineGrid.setImageLoader(new NineGridImageLoader());
                com.beltetec.zhangxunbao.company.ui.ExtendsNineGrid.setImageLoader(new CompanyImageLoader());
                com.beltetec.zhangxunbao.master.ui.ExtendsNineGrid.setImageLoader(new MasterImageLoader());
                com.lzy.imagepicker.ImagePicker.getInstance().setImageLoader(new com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.GlideImageLoader());
            }

            @Override
            public void b(Application application) {

            }

            @Override
            public void a(Context base) {
                // A process whose name contains ":mini" skips both the dex check and the MultiDex
                // install.
                if (isMiniProcess(base)) return;
                // 5.0 以下手动安装 dex，dex 变化时等待 InstallDexActivity 完成
                if (Build.VERSION.SDK_INT < 21) {
                    // If the manifest digest differs from the saved one, this thread blocks in
                    // loadDexIfNeeded until the matching digest is saved or about 12 seconds pass.
                    if (hasDexChanged(base)) {
                        loadDexIfNeeded(base);
                    }
                    // Runs on every start below API 21, whether or not the wait above ended with a
                    // match.
                    MultiDex.install(base);
                }
            }
        });
    }

    /**
     * Compares the current process name from getProcessName with the ":mini" substring.
     */
    public boolean isMiniProcess(Context base) {
        if (getProcessName(base).contains(":mini")) {
            LogUtils.d("loadDex", ":mini start!");
            return true;
        }
        return false;
    }

    /**
     * True only when the manifest digest exists and differs from the value saved under
     * "dex2-SHA1-Digest". Example: manifest digest X with nothing saved compares X to the default
     * "", so it counts as changed; after saveDexDigest stores X it does not. A null manifest
     * digest counts as unchanged, so no install is started.
     */
    private boolean hasDexChanged(Context context) {
        String dex2Sha1 = readDexSha1(context);
        boolean isLoaded = false;
        LogUtils.d("loadDex","dex2-sha1 "+ dex2Sha1);
        if (dex2Sha1 == null) {
            return false;
        }
        try {
            // MODE_MULTI_PROCESS makes getSharedPreferences check the file on disk again even when
            // already loaded, so the repeated calls from loadDexIfNeeded can see a newly committed
            // digest.
            isLoaded = dex2Sha1.equals(context.getSharedPreferences(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, Context.MODE_MULTI_PROCESS)
                    .getString("dex2-SHA1-Digest", ""));
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        return !isLoaded;
    }

    /**
     * Must read the same entry and attribute as InstallDexActivity.readDexSha1, or the saved and
     * compared digests can never match; it returns null on any failure.
     */
    private String readDexSha1(Context context){
        String dex2Sha1 = null;
        ApplicationInfo ai = context.getApplicationInfo();
        String sourceApk = ai.sourceDir;

        JarFile jarFile = null;
        try {
            jarFile = new JarFile(sourceApk);
            Manifest mf = jarFile.getManifest();
            Map<String, Attributes> entries = mf.getEntries();
            Attributes a = entries.get("classes2.dex");
            dex2Sha1 = a.getValue("SHA1-Digest");
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (Exception ignored) {
                }
            }
        }
        return dex2Sha1;
    }

    /**
     * Scans the running processes for the entry whose pid matches this process; returns null if
     * none matches or the lookup throws.
     */
    public String getProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Starts InstallDexActivity in a new task if the digest has changed, then blocks the caller.
     * It re-checks every 200 ms until the saved digest matches or 12 000 ms have passed. Example:
     * a match that appears after 1.5 s ends the loop after about eight sleeps; with no match, the
     * first check at or past 12 000 ms returns.
     */
    public void loadDexIfNeeded(Context base) {
        if (hasDexChanged(base)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(base.getPackageName(), InstallDexActivity.class.getName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            base.startActivity(intent);
        }
        long start = System.currentTimeMillis();
        while (hasDexChanged(base)) {
            try {
                long waitTs = System.currentTimeMillis() - start;
                    LogUtils.d("loadDex", "wait ms :" + waitTs);
                if (waitTs < 1000 * 12) {
                    Thread.sleep(200);
                } else {
                    return;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every activity callback logs at warn level through Timber. onActivityCreated also reports
     * the start to PushAgent, and onActivityStarted sets up the toolbar once per activity.
     */
    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                timber.log.Timber.w(activity + " - onActivityCreated", new Object[0]);

                PushAgent.getInstance(activity).onAppStart();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                timber.log.Timber.w(activity + " - onActivityStarted", new Object[0]);
                // The "isInitToolbar" extra on the activity's own intent marks setup as done, so
                // later onStart calls for the same intent skip it.
                if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
                    activity.getIntent().putExtra("isInitToolbar", true);
                    // Needs a view with id toolbar. AppCompat activities get the support Toolbar
                    // as action bar; other activities get the platform Toolbar only on API 21+,
                    // and below that no action bar is set.
                    if (activity.findViewById(R.id.toolbar) != null) {
                        if (activity instanceof AppCompatActivity) {
                            Toolbar toolbar = ((Toolbar) activity.findViewById(R.id.toolbar));
                            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
                            ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
                            // Navigation clicks act like Back.
                            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.onBackPressed();
                                }
                            });
                        } else if (Build.VERSION.SDK_INT >= 21) {
                            android.widget.Toolbar toolbar = ((android.widget.Toolbar) activity.findViewById(R.id.toolbar));
                            activity.setActionBar(toolbar);
                            activity.getActionBar().setDisplayShowTitleEnabled(false);
                            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.onBackPressed();
                                }
                            });
                        }
                    }
                    // The action bar's own title display is turned off above, so the activity
                    // title is shown in toolbar_title instead, whichever branch ran.
                    if (activity.findViewById(R.id.toolbar_title) != null) {
                        ((TextView) activity.findViewById(R.id.toolbar_title)).setText(activity.getTitle());
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                timber.log.Timber.w(activity + " - onActivityResumed", new Object[0]);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                timber.log.Timber.w(activity + " - onActivityPaused", new Object[0]);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                timber.log.Timber.w(activity + " - onActivityStopped", new Object[0]);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                timber.log.Timber.w(activity + " - onActivitySaveInstanceState", new Object[0]);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                timber.log.Timber.w(activity + " - onActivityDestroyed", new Object[0]);
            }
        });
    }

    /**
     * Every created fragment is set to retain its instance. Each destroyed fragment goes to the
     * RefWatcher that setup stored under RefWatcher's class name.
     */
    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                f.setRetainInstance(true);
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                // Reads back RefWatcher.DISABLED, put during setup under the same key. It needs
                // f.getActivity() to be non-null when this callback fires.
                RefWatcher refWatcher = (RefWatcher) ((com.jess.arms.base.b) f.getActivity().getApplication()).a().i().get(RefWatcher.class.getName());
                refWatcher.watch(f);
            }
        });
    }

    /**
     * Maps an HTTP status to a message. Codes 500, 404, 403 and 307 get fixed texts; any other
     * code falls back to HttpException.message(), so a 502 yields whatever reason phrase the
     * response carried.
     */
    String errorMessage(HttpException httpException) {
        String error;
        switch (httpException.code()) {
            case 500:
                error = "服务器发生错误";
                break;
            case 404:
                error = "请求地址不存在";
                break;
            case 403:
                error = "请求被服务器拒绝";
                break;
            case 307:
                error = "请求被重定向到其他页面";
                break;
            default:
                error = httpException.message();
        }

        return error;
    }

    /**
     * Loader for the lzy nine-grid: Picasso shows the small avatar placeholder while loading and
     * on error. The bitmap lookup always returns null, so no cached image is offered.
     */
    private class LzyImageLoader implements com.lzy.ninegrid.a_2.a_3 {

        @Override
        public void a(Context context, ImageView imageView, String url) {
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.placeholder_avatar_small)
                    .error(R.drawable.placeholder_avatar_small)
                    .into(imageView);
        }

        @Override
        public Bitmap a(String url) {
            return null;
        }
    }

    /**
     * Same Picasso request for the app's ExtendsNineGrid; getCacheImage always returns null.
     */
    private class NineGridImageLoader implements ExtendsNineGrid.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.placeholder_avatar_small)
                    .error(R.drawable.placeholder_avatar_small)
                    .into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }

    /**
     * Company-module grid loader, implementing only onDisplayImage with the same Picasso request.
     */
    private class CompanyImageLoader implements com.beltetec.zhangxunbao.company.ui.ExtendsNineGrid.ImageLoader2 {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.placeholder_avatar_small)
                    .error(R.drawable.placeholder_avatar_small)
                    .into(imageView);
        }
    }

    /**
     * Master-module grid loader, implementing only onDisplayImage with the same Picasso request.
     */
    private class MasterImageLoader implements com.beltetec.zhangxunbao.master.ui.ExtendsNineGrid.ImageLoader2 {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.placeholder_avatar_small)
                    .error(R.drawable.placeholder_avatar_small)
                    .into(imageView);
        }
    }
}
