/*
 * Drives an order detail screen: it loads one order, runs three follow-up requests against the id
 * that the load stored, and offers a confirm-then-dial phone call. Each request is an Rx chain
 * whose subscribe hook calls showProgress with its own message and whose after-terminate hook
 * calls hideProgress, both through small helper classes in this package. Errors go to the shared
 * RxErrorHandler through ErrorHandleSubscriber. Successful follow-up requests post an
 * EmptyMarkerTwo event tagged "order_status" to the default EventBus.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.PhoneUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.event.EmptyMarkerTwo;
import com.beltetec.zhangxunbao.mvp.contract.OrderDetailContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.OrderDetail;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

public class OrderDetailPresenter extends com.jess.arms.c.b<OrderDetailContract.Model, OrderDetailContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;
    /**
     * Set by loadOrderDetail and cleared by b(); cancelOrder, agreeCancel and reassignOrder send
     * whatever it holds, so they pass null unless a load was started first.
     */
    private String orderId;

    public OrderDetailPresenter(OrderDetailContract.Model model, OrderDetailContract.View2 rootView,
            RxErrorHandler errorHandler, Application application, ImageLoader imageLoader,
            com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    // Used by the subscribe helpers: shows the progress message and tracks the subscription
    void showProgress(String message, Disposable disposable) {
        mRootView.showLoading(message);
        a(disposable);
    }

    // Used by the terminate helpers: hides the progress message
    void hideProgress() {
        mRootView.hideLoading();
    }

    public void loadOrderDetail(String orderId) {
        // Stored before subscribing, so the id is kept even when the load itself fails.
        this.orderId = orderId;
        // The first subscribeOn puts the request on the IO scheduler, and the second puts the
        // doOnSubscribe hook, and so showProgress, on the main thread. retryWhen sits upstream of
        // that hook, so a retry resubscribes only to the request. The progress message therefore
        // shows once, and a request that keeps failing runs 1 + 3 = 4 times before its error
        // reaches errorHandler.
        mModel.loadOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(ShowLoadingConsumer2.create(this))
                .subscribeOn(AndroidSchedulers.mainThread()) //在IO线程进行网络请求,在主线程刷新UI
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideLoadingAction3.create(this)) //结束后隐藏loading
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderDetail>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<OrderDetail> json) {
                        // A delivered reply with isSuccess false skips showOrderDetail and passes
                        // json.msg to mRootView.a instead; network failures go to errorHandler,
                        // not here.
                        if (json.isSuccess()) {
                            mRootView.showOrderDetail(json.array);
                        } else {
                            mRootView.a(json.msg);
                        }
                    }
                });
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.orderId = null;
    }

    /**
     * Hands an anonymous callback, the result of mRootView.getPermissions() and errorHandler to
     * com.jess.arms.d.c.c; both callback bodies capture phone.
     */
    public void callPhone(String phone) {
        com.jess.arms.d.c.c(new com.jess.arms.d.c.a_2() {
            @Override
            public void a() {
                // Shows a confirm dialog on what appManager.a() returns, with phone as its text;
                // PhoneUtils.call runs only inside onConfirm.
                DialogUtils.getInstance()
                        .showConfirmDialog(appManager.a(), "是否拨打电话", phone, "拨打", new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                PhoneUtils.call(phone);
                            }
                        });
            }

            @Override
            public void b() {
                // This path shows no dialog and starts no call, only a message asking for the call
                // permission.
                mRootView.a("请授予拨打电话权限");
            }
        }, mRootView.getPermissions(), errorHandler);
    }

    /**
     * Sends the stored orderId and posts the "order_status" event only on success; unlike
     * agreeCancel and reassignOrder, it never passes json.msg to the view.
     */
    public void cancelOrder() {
        mModel.cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(ShowCancelingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread()) //在IO线程进行网络请求,在主线程刷新UI
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideCancelingAction.create(this)) //结束后隐藏loading
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson json) {
                        if (json.isSuccess()) {
                            EventBus.getDefault().post(new EmptyMarkerTwo(), "order_status");
                        }
                    }
                });
    }

    /**
     * Calls confirmReceipt on the stored orderId, posts the same success event as cancelOrder, and
     * passes json.msg to the view whether or not the reply succeeded.
     */
    public void agreeCancel() {
        mModel.confirmReceipt(orderId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(ShowAgreeCancelConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread()) //在IO线程进行网络请求,在主线程刷新UI
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideAgreeCancelAction.create(this)) //结束后隐藏loading
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson json) {
                        if (json.isSuccess()) {
                            EventBus.getDefault().post(new EmptyMarkerTwo(), "order_status");
                        }
                        mRootView.a(json.msg);
                    }
                });
    }

    public void reassignOrder() {
        // Calls deleteOrder on the stored orderId; like agreeCancel, it posts the event only on
        // success but passes json.msg to the view on every delivered reply.
        mModel.deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(ShowReassignConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread()) //在IO线程进行网络请求,在主线程刷新UI
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideReassignAction.create(this)) //结束后隐藏loading
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson json) {
                        if (json.isSuccess()) {
                            EventBus.getDefault().post(new EmptyMarkerTwo(), "order_status");
                        }
                        mRootView.a(json.msg);
                    }
                });
    }
}
