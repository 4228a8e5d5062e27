/*
 * Drives the user center screen: it fetches the user profile and certification status, refreshes
 * on demand, shows the cache size, loads the avatar and dials a phone number after confirmation.
 * Each fetched user is written to the local user store before the view shows it. Every request
 * retries up to three times, two seconds apart, and is bound to the view's lifecycle. b() drops
 * the injected collaborators, so nothing here may run after it.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.contract.UserCenterContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.CheckStaus;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.CacheSizeCalculator;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserInfoPresenter extends com.jess.arms.c.b<UserCenterContract.Model, UserCenterContract.View2> {
    private RxErrorHandler errorHandler;
    private com.jess.arms.b.c appComponent;
    private Application application;
    public ImageLoader imageLoader;

    public UserInfoPresenter(UserCenterContract.Model model, UserCenterContract.View2 view, RxErrorHandler errorHandler,
                             Application application, ImageLoader imageLoader, com.jess.arms.b.c appComponent) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appComponent = appComponent;
    }

    public void loadAvatar(Context context, String url, ImageView imageView) {
        // An empty or null url, or a null imageView, skips loading entirely and leaves whatever
        // the view already shows; a failed load shows the small avatar placeholder.
        if (!StringUtils.isEmpty(url) && imageView != null) {
            imageLoader.loadImage(context, GlideImageConfig.builder()
                    //设置缓存策略
                    .cacheStrategy(3)
                    .url(url)
                    .errorPic(R.drawable.placeholder_avatar_small)
                    .imageView(imageView)
                    .build());
        }
    }

    public void setDisplayText(TextView textView) {
        // The callback's a() fills textView with the cache size and its b() is empty;
        // mRootView.getPermissions() and errorHandler are passed to the helper along with it.
        com.jess.arms.d.c.b(new com.jess.arms.d.c.a_2() {
            @Override
            public void a() {
                // If the size lookup throws, the stack trace is printed and the text stays as it
                // was.
                try {
                    textView.setText(CacheSizeCalculator.getInstance().getCacheSize(appComponent.a()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void b() {

            }
        }, mRootView.getPermissions(), errorHandler);
    }

    public void dialPhone(String phone) {
        com.jess.arms.d.c.c(new com.jess.arms.d.c.a_2() {
            @Override
            public void a() {
                // The call starts only from onConfirm, so dismissing the dialog dials nothing; the
                // same number is shown in the dialog and dialed.
                DialogUtils.getInstance().showConfirmDialog(appComponent.a(), "是否拨打电话", phone, "拨打", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        PhoneUtils.call(phone);
                    }
                });
            }

            @Override
            public void b() {
                // This branch asks the user to grant the call permission and never opens the
                // dialog.
                mRootView.showPermissionDenied("请授予拨打电话权限");
            }
        }, mRootView.getPermissions(), errorHandler);
    }

    @Override
    public void b() {
        // super.b() runs first; afterwards, loadAvatar or any callback that reaches appComponent
        // would dereference null.
        super.b();
        this.errorHandler = null;
        this.appComponent = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loadUser() {
        mModel.loadUserCenter()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<User> res) {
                        // An unsuccessful reply sends the user to the login page instead of
                        // showing the profile.
                        if (res.isSuccess()) {
                            UserManager.getInstance(application).getUserDao().update(res.array);
                            mRootView.showUserInfo(res.array);
                        } else {
                            mRootView.showLoginPage();
                        }
                    }
                });
    }

    /**
     * 认证状态
     */
    public void checkStatus() {
        mModel.loadCertificationStatus()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<CheckStaus>(errorHandler) {
                    @Override
                    public void onNext(@NonNull CheckStaus res) {
                        if (res.isSuccess()) {
                            // flag is appended to an empty string to give the view its text form;
                            // an unsuccessful reply changes nothing.
                            mRootView.showUserType(res.flag + "");
                        }
                    }
                });
    }

    /**
     * 刷新
     */
    public void refreshUser() {
        mModel.loadUserInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.finishRefresh())
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<User> res) {
                        // Unlike loadUser, an unsuccessful refresh keeps the page and shows the
                        // server's message as a toast.
                        if (res.isSuccess()) {
                            ToastUtils.showLongSafe("刷新成功");
                            UserManager.getInstance(application).getUserDao().update(res.array);
                            mRootView.showUserInfo(res.array);
                        } else {
                            ToastUtils.showLongSafe(res.msg);
                        }
                    }
                });
    }

    public void releaseResources() {
        // Delegates entirely to the model; nothing held by the presenter is cleared here.
        mModel.logout();
    }
}
