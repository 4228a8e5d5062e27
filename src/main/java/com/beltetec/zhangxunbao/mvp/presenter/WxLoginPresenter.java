/*
 * Drives login for its view in two ways: phone and password through login(), or WeChat, where
 * loginWithWeixin() sends an authorization request through the WeChat SDK and fetchSlWxUser()
 * loads account data that loginWithWxUser() then posts to the server. Each network call runs on an
 * I/O thread, calls mRootView.a() on subscribe and mRootView.b() after it ends, and reports errors
 * through errorHandler plus a fixed message. Both login paths end in handleLoginSuccess. The
 * WeChat API object is created in the constructor and released in b().
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.beltetec.zhangxunbao.mvp.contract.LoginContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.SLWXUser;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class WxLoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;

    /**
     * Created and registered in the constructor, unregistered and set to null in b();
     * loginWithWeixin needs it to be non-null.
     */
    private IWXAPI wxApi;

    public WxLoginPresenter(LoginContract.Model model, LoginContract.View2 rootView, RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
        wxApi = WXAPIFactory.createWXAPI(appManager.a(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        Log.i("devlog", "weixinLogin: 注册微信");
    }

    /**
     * 处理登陆后返回登陆成功的结果
     *
     * @param jsonUser
     */
    private void handleLoginSuccess(BaseJson<User> jsonUser) {

        // Expects jsonUser.array to be non-null, since getId() and user_nicename are read from it
        // without a check. The alias type is the fixed string "2", and the callback only logs, so
        // a failed alias registration does not stop the login.
        PushAgent.getInstance(appManager.a()).addAlias(jsonUser.array.getId(), "2", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.d(b + "zhuce" + s);
            }
        });


        // 将用户数据插入数据库
        UserManager.getInstance(application).getUserDao().insert(jsonUser.array);
        // 关闭登录界面
        ARouter.getInstance().build("/public/main").withBoolean("is_show_dialog", true).navigation(appManager.a(), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Called from the navigation callback's onArrival, so mRootView.c() runs only
                // after the router reports arrival at "/public/main".
                mRootView.c();
            }

        });
        // 显示欢迎登陆信息
        ToastUtils.showShortSafe("欢迎回来" + jsonUser.array.user_nicename);
    }

    /**
     * 调用LoginContract.Model登陆
     *
     * @param wxUser
     */
    private void loginWithWxUser(SLWXUser wxUser) {
        // Unlike fetchSlWxUser, this call is retried up to 3 times, 2 seconds apart; retryWhen
        // sits above doOnSubscribe, so a retry resubscribes only the upstream and mRootView.a()
        // runs once per login, not once per attempt.
        mModel.loginWithWechat(wxUser)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Runs on the main thread, because the later
                    // subscribeOn(AndroidSchedulers.mainThread()) decides where subscription
                    // reaches this point; the earlier subscribeOn(Schedulers.io()) still runs the
                    // request itself.
                    mRootView.a();
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.b())
                .compose(LifecycleUtils.<BaseJson<User>>bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson<User> userBaseJson) {
                        Log.i("devlog", "weixinLogin userBaseJson: " + userBaseJson.toString());
                        // 登录成功
                        if (userBaseJson.isSuccess()) {
                            // 处理登陆成功的逻辑
                            handleLoginSuccess(userBaseJson);
                        } else {
                            mRootView.showMessage(userBaseJson.msg);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // super.onError passes the throwable to errorHandler first, then the fixed
                        // message is shown too. mRootView.b() still follows through
                        // doAfterTerminate, but not when the stream is disposed before it ends.
                        super.onError(t);
                        mRootView.showError("请检查网络，或稍后再试...");
                    }
                });

    }

    /**
     * 获取SLWXUser
     *
     * @param wxUserId
     */
    public void fetchSlWxUser(String wxUserId) {
        // Only one attempt is made here, with no retryWhen. On success the returned SLWXUser goes
        // straight into loginWithWxUser, which starts a second request with its own a()/b() cycle;
        // a non-success reply shows its msg instead.
        mModel.loadWechatUser(wxUserId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.a();
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.b())
                .compose(LifecycleUtils.<BaseJson<SLWXUser>>bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<SLWXUser>>(errorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson<SLWXUser> slwxUserBaseJson) {
                        Log.i("devlog", "slwxUserBaseJson: " + slwxUserBaseJson.toString());
                        if (slwxUserBaseJson.isSuccess()) {
                            // 请求微信登陆
                            loginWithWxUser(slwxUserBaseJson.array);
                        } else {
                            mRootView.showMessage(slwxUserBaseJson.msg);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        super.onError(t);
                        mRootView.showError("请检查网络，或稍后再试...");
                    }
                });
    }

    /**
     * 登陆
     *
     * @param phone
     */
    public void login(final String phone, final String password) {
        // The phone must be non-empty and exactly 11 characters long; a 10-character input, for
        // example, calls showUsernameError and sends no request. The password is only checked for
        // emptiness.
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            mRootView.showUsernameError();
            return;
        }
        if (StringUtils.isEmpty(password)) {
            mRootView.showPasswordError();
            return;
        }
        mModel.login(phone, password)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.a();
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.b())
                .compose(LifecycleUtils.<BaseJson<User>>bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson<User> userBaseJson) {
                        // 登录成功
                        if (userBaseJson.isSuccess()) {
                            // 保存帐号密码以备下次登陆使用
                            if (mRootView.isRememberPassword()) {
                                // These three preferences are written only when the view's
                                // isRememberPassword() returns true; nothing here clears them when
                                // it returns false.
                                PrefsUtils.getInstance(application).putBoolean("is_remember_password", true);
                                PrefsUtils.getInstance(application).putString("login_account", phone);
                                PrefsUtils.getInstance(application).putString("login_password", password);
                            }
                            PrefsUtils.getInstance(application).putString("login_password", password);
                            // 处理登陆成功的逻辑
                            handleLoginSuccess(userBaseJson);
                        } else {
                            mRootView.showMessage(userBaseJson.msg);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        super.onError(t);
                        mRootView.showError("请检查网络，或稍后再试...");
                    }
                });
    }

    @Override
    public void b() {
        // Base cleanup runs first, then the references and the WeChat registration are released;
        // after this, loginWithWeixin must not be called, because wxApi is null.
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        wxApi.unregisterApp();
        wxApi = null;
    }

    /**
     * 微信登陆
     */
    public void loginWithWeixin() {
        // Without the WeChat client installed, only a toast is shown and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShortSafe("您还未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The WeChat SDK returns state unchanged in the authorization response, so the
            // receiving side can match it to this request.
            req.state = "sampleapp_wx_login";
            // sendReq only hands the request to the WeChat client; nothing in this class receives
            // the response, and no server login starts here.
            wxApi.sendReq(req);
            Log.i("devlog", "weixinLogin: 发起微信登录");
        }
    }
}
