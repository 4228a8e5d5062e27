/*
 * Runs the password reset request. resetPassword first compares the two passwords and sends
 * nothing if they differ. It then calls the model on io, with retries, bracketing the call with
 * view a() on subscribe and b() on termination through the Reset* helper classes. On success it
 * shows a toast and builds a fresh-task Intent for LoginActivity. Otherwise json.msg goes to the
 * view. b() nulls the injected references after the base teardown.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.ResetPasswordContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.ui.activity.LoginActivity;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ResetPasswordPresenter extends com.jess.arms.c.b<ResetPasswordContract.Model, ResetPasswordContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;


    public ResetPasswordPresenter(ResetPasswordContract.Model model,
                                  ResetPasswordContract.View2 rootView,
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

    // 隐藏加载
    static void hideLoading(ResetPasswordPresenter presenter) throws Exception {
        // ResetHideLoadingAction calls this from doAfterTerminate, after the result or the error
        // has been handled.
        presenter.mRootView.b();
    }

    // 显示加载并登记订阅
    static void showLoadingAndAddDispose(ResetPasswordPresenter presenter, Disposable disposable) throws Exception {
        // ResetShowLoadingConsumer calls this from doOnSubscribe on the main thread. The view call
        // comes first; then the Disposable goes to the inherited a(Disposable).
        presenter.mRootView.a();
        presenter.a(disposable);
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param password
     * @param password2
     * @param verifyCode
     */
    public void resetPassword(String phone , String password, String password2, String verifyCode) {
        // A mismatch, for example "abc" against "abd", shows a toast and returns, so the model is
        // never called. A null password throws here.
        if (!password.equals(password2)) {
            ToastUtils.showShortSafe("两次输入的密码不一致");
            return;
        }
        Log.e("TESTLOG", phone);
        // The model receives (phone, password, verifyCode); password2 is used only by the check
        // above. retryWhen sits above doOnSubscribe, so retries, up to 3 with delay argument 2, do
        // not trigger the view's a() again. The second subscribeOn puts that call on the main
        // thread. Errors go to ErrorHandleSubscriber's default onError, since it is not
        // overridden.
        mModel.resetPassword(phone, password, verifyCode)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(ResetShowLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(ResetHideLoadingAction.create(this))
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

                    public void handleResult(@NonNull BaseJson json) {
                        if (json.isSuccess()) {
                            ToastUtils.showShort("重置成功,请登陆....");
                            // Both flags together make LoginActivity start as the root of a new
                            // task; CLEAR_TASK has no effect without NEW_TASK. The Intent takes
                            // appManager.a() as its context.
                            Intent intent = new Intent(appManager.a(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            com.jess.arms.d.f.a(intent);
                        } else {
                            mRootView.a(json.msg);
                        }
                    }

                    @Override
                    public void onNext(@NonNull BaseJson user) {
                        // Every emitted BaseJson is judged by handleResult through isSuccess(),
                        // not by whether the stream succeeded.
                        handleResult(user);
                    }

                });
    }




    @Override
    public void b() {
        // The base teardown runs first; afterwards the fields are null, so a late result would
        // fail in handleResult.
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
