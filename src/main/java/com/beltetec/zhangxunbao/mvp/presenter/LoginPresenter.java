/*
 * Runs the login request and acts on its result. login sends the credentials through the model's
 * register call on the io scheduler, with retries. It calls the view's a() when subscribed and b()
 * when the stream ends. On a successful BaseJson it stores json.array in the user DAO and saves
 * the credentials in preferences. It then routes to /public/main and calls the view's c() once the
 * route arrives; otherwise it shows json.msg through the view. b() runs the base teardown and then
 * nulls every injected reference.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.RegisterContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LoginPresenter extends com.jess.arms.c.b<RegisterContract.Model, RegisterContract.View2> {
    /**
     * The constructor sets these fields and b() nulls them. The login callbacks read errorHandler,
     * application and appManager, so a result delivered after b() would dereference null.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;


    public LoginPresenter(RegisterContract.Model model,
                          RegisterContract.View2 rootView,
                          RxErrorHandler handler,
                          Application application,
                          ImageLoader imageLoader,
                          com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;

    }

    // 显示加载并登记订阅
    static void showLoadingAndAddDispose(LoginPresenter presenter, Disposable disposable) throws Exception {
        // LoginShowLoadingConsumer calls this from doOnSubscribe, so it runs on the main thread
        // before the request starts. The view call comes first; then the Disposable goes to the
        // inherited a(Disposable).
        presenter.mRootView.a();
        presenter.a(disposable);
    }

    /**
     * 登录
     *
     * @param account
     * @param password
     */
    public void login(final String account , final String password, String verifyCode) {
        // The model receives (account, verifyCode, password), an order unlike this method's
        // parameters. The first subscribeOn puts the request on io. retryWhen resubscribes only
        // what is above it, so a failure is retried up to 3 times with delay argument 2, while
        // doOnSubscribe below it fires once. The second subscribeOn sets the thread for
        // doOnSubscribe, which is the main thread, and observeOn delivers results there.
        // doAfterTerminate calls the view's b() after completion or error, but not after disposal.
        mModel.register(account, verifyCode, password)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(LoginShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.b())
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<User> user) {
                        // Each emitted BaseJson goes straight to handleResult; success and failure
                        // are told apart by the payload, not by the stream.
                        handleResult(user);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // super.onError passes the throwable to the RxErrorHandler. Because b() is
                        // also called here, a failure reaches the view's b() twice: once here and
                        // once in doAfterTerminate.
                        super.onError(t);
                        // 隐藏加载动画
                        mRootView.b();
                    }

                    public void handleResult(@NonNull BaseJson<User> json) {
                        // Only isSuccess() picks the branch. A success stores data and navigates;
                        // anything else only reports json.msg.
                        if (json.isSuccess()) {
                            // 存储数据
                            UserManager.getInstance(application).getUserDao().insert(json.array);
                            // The account and password written here are the exact strings passed
                            // to login, stored under fixed keys next to the remember flag.
                            PrefsUtils.getInstance(application).putBoolean("is_remember_password", true);
                            PrefsUtils.getInstance(application).putString("login_account", account);
                            PrefsUtils.getInstance(application).putString("login_password", password);
                            // 进入主页
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/public/main")
                                    .withBoolean("is_show_dialog", true)
                                    .navigation(appManager.a(), new com.alibaba.android.arouter.facade.callback.NavCallback() {
                                        // c() is deferred until ARouter reports arrival, so the
                                        // current view is acted on only after /public/main was
                                        // reached with is_show_dialog set to true.
                                        @Override
                                        public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                                            // 结束登录界面
                                            mRootView.c();
                                        }
                                    });
                        } else {
                            // The server message goes to the view's a(String) overload, which is
                            // separate from the no-argument a() used on subscribe.
                            mRootView.a(json.msg);
                        }
                    }

                });
    }




    @Override
    public void b() {
        // The base teardown runs first, while the fields are still set; the references are cleared
        // afterwards.
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
