/*
 * Runs an order's payment screen: it loads the user and the order, looks up a voucher when the
 * order has none applied, starts an Alipay or WeChat payment for that order, and for Alipay polls
 * the server until the payment is confirmed. loadOrder must run first, because it stores the
 * orderId and orderDetail that the voucher lookup, both payment requests and the status poll read.
 * The Alipay result goes from a worker thread to payHandler, which resets payStatusChecks and
 * starts pollPayStatus. A confirmed payment posts two EventBus events and then either closes the
 * view or routes onward, depending on a stored preference.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.beltetec.zhangxunbao.event.BooleanHolder;
import com.beltetec.zhangxunbao.event.EmptyMarkerTwo;
import com.beltetec.zhangxunbao.mvp.contract.PaymentContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.OrderDetail;
import com.beltetec.zhangxunbao.mvp.model.entity.PayResult;
import com.beltetec.zhangxunbao.mvp.model.entity.RebackBean;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;
import com.beltetec.zhangxunbao.mvp.model.entity.WeixinPay;
import com.beltetec.zhangxunbao.mvp.model.entity.ZhifubaoPay;
import com.beltetec.zhangxunbao.mvp.ui.activity.YanBaoJieShaoActivity;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.UserManager;
import com.beltetec.zhangxunbao.utils.WxPayUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

public class OrderPayPresenter extends com.jess.arms.c.b<PaymentContract.Model, PaymentContract.View2> {
    private RxErrorHandler errorHandler;
    private com.jess.arms.b.c appComponent;
    /**
     * Context from the latest payment call; payHandler hands it to pollPayStatus when the Alipay
     * result arrives.
     */
    public Context context;
    private Application application;
    private ImageLoader imageLoader;
    /**
     * Set by loadOrder and read by payByAlipay, payByWeixin and pollPayStatus; it stays null until
     * loadOrder has run.
     */
    private String orderId;
    /**
     * Counts unsuccessful status replies in the current Alipay poll run; payHandler resets it to 0
     * before the first poll and handlePayStatus pre-increments it, which allows three repeat
     * polls.
     */
    private int payStatusChecks;
    /**
     * Kept across calls: if a later loadOrder gets an unsuccessful detail reply, the previous
     * order stays here, while the user held by that subscriber starts null every time.
     */
    private OrderDetail orderDetail;
    /**
     * Created and registered in the constructor, then unregistered and dropped in b(), so it is
     * usable only between those two points.
     */
    private IWXAPI wxApi;

    public OrderPayPresenter(PaymentContract.Model model, PaymentContract.View2 view, RxErrorHandler errorHandler,
                             Application application, ImageLoader imageLoader, com.jess.arms.b.c appComponent) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appComponent = appComponent;
        wxApi = WXAPIFactory.createWXAPI(this.appComponent.a(), null);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 加载订单数据
     */
    public void loadOrder(String orderId) {
        this.orderId = orderId;
        // concat subscribes to the order request only after the user request completes, so the
        // subscriber sees the user reply first; a failure makes retryWhen re-subscribe the whole
        // concat, which fetches the user again as well.
        Observable.concat(
                mModel.loadUserInfo(),
                mModel.loadOrderDetail(this.orderId)
        ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .doOnSubscribe(disposable -> {
                    //显示进度条
                    mRootView.showLoading();
                    a(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    // Local to this subscriber, so each loadOrder starts with no user even if an
                    // earlier call found one.
                    private User user;

                    @Override
                    public void onNext(@NonNull Object o) {
                        // concat emits both reply types as Object, so the runtime type of array
                        // decides which value is filled; unsuccessful replies are dropped, which
                        // leaves user null and orderDetail unchanged.
                        BaseJson res = (BaseJson) o;
                        if (res.isSuccess()) {
                            if (res.array instanceof User) {
                                // The fetched user is written to the local user store before the
                                // view receives it in onComplete.
                                UserManager.getInstance(application).getUserDao().update((User) res.array);
                                user = (User) res.array;
                            } else if (res.array instanceof OrderDetail) {
                                orderDetail = (OrderDetail) res.array;
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after both requests finish without error; either argument can
                        // be null if its reply was unsuccessful.
                        mRootView.showPaymentInfo(user, orderDetail);
                        // An order whose coupon_log_id is "0" gets a voucher lookup, and loading
                        // stays visible until that lookup ends; any other value, say "15", hides
                        // loading at once and requests no voucher.
                        if (orderDetail != null && orderDetail.coupon_log_id.equals("0")){
                            loadVouchers();
                        } else {
                            mRootView.hideLoading();
                        }
                    }
                });
    }

    /**
     * 根据满足条件，加载用户优惠券分类
     */
    private void loadVouchers() {
        // Called only from loadOrder's onComplete, after orderDetail has been checked for null;
        // the order amount and jdcate_id select the voucher.
        mModel.loadSelectedVoucher(orderDetail.order_amount, orderDetail.jdcate_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        BaseJson<UserVoucher> res = (BaseJson<UserVoucher>) o;
                        if (res.isSuccess()) {
                            // An unsuccessful reply shows no voucher and raises no message.
                            mRootView.showSelectedVoucher(res.array);
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     */
    public void payByAlipay(boolean isComplete, String cardId, String couponLogId, Context context) {
        // Stored so payHandler can pass it to pollPayStatus once the Alipay result comes back.
        this.context = context;
        // The reply's zhifuma is the order string given to PayTask.payV2; isComplete, cardId and
        // couponLogId are passed to the model as received.
        mModel.requestAlipayPayment(orderId, isComplete, cardId, couponLogId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showMessage("正在请求,请稍候...");
                    a(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        BaseJson<ZhifubaoPay> res = (BaseJson<ZhifubaoPay>) o;
                        if (res.isSuccess()) {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(appComponent.a());
                                    // payV2 blocks until the Alipay flow ends and returns its
                                    // result map; the true argument makes the SDK show its own
                                    // loading view.
                                    Map<String, String> result = alipay.payV2(res.array.zhifuma, true);

                                    //这里要异步发送消息
                                    Message msg = new Message();
                                    // what = 1 is the only case payHandler handles; the map
                                    // travels in obj and is cast back to Map<String, String>
                                    // there.
                                    msg.what = 1;
                                    msg.obj = result;
                                    payHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            // A new thread for each payment keeps the blocking payV2 call off the
                            // main thread, and it ends once the message is sent.
                            payThread.start();
                        } else {
                            // No payment starts for an unsuccessful reply; only res.msg is passed
                            // on.
                            com.jess.arms.d.f.a(res.msg);
                        }
                    }
                });
    }

    /**
     * 微信支付
     */
    public void payByWeixin(boolean isComplete, String cardId, String couponLogId, Context context) {
        this.context = context;
        // Same request pattern as payByAlipay, but the reply carries WeChat parameters instead of
        // an order string, and nothing here polls the payment status.
        mModel.requestWechatPayment(orderId, isComplete, cardId, couponLogId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showMessage("正在请求,请稍候...");
                    a(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        BaseJson<WeixinPay> res = (BaseJson<WeixinPay>) o;
                        if (res.isSuccess()) {
                            //save to pref
                            PrefsUtils.getInstance(appComponent.a()).putString("pay_order_id", orderId);
                            //do pay to weixin
                            WxPayUtils.getInstance().pay(wxApi, res.array);
                        } else {
                            com.jess.arms.d.f.a(res.msg);
                        }
                    }
                });
    }

    /**
     * 查询支付状态
     */
    private void pollPayStatus(Context context) {
        // Network errors are retried up to 3 times, 2 seconds apart. An unsuccessful status calls
        // pollPayStatus again 2 seconds later, up to 3 times, until the server confirms.
        mModel.confirmPayment(orderId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handlePayStatus((BaseJson) o);
                    }

                    // Worked count: after payHandler sets payStatusChecks to 0, unsuccessful
                    // replies raise it to 1, 2 and 3, and each one schedules another poll 2
                    // seconds later; the fourth unsuccessful reply raises it to 4 and ends polling
                    // with an error, so at most four status requests are made.
                    private void handlePayStatus(@NonNull BaseJson json) {
                        if (json.isSuccess()) {
                            mRootView.hideLoading();
                            // A confirmed payment posts two tagged events, "order_status" with an
                            // empty marker and "pay_completed" carrying true, before any
                            // navigation or closing.
                            EventBus.getDefault().post(new EmptyMarkerTwo(), "order_status");
                            EventBus.getDefault().post(new BooleanHolder(true), "pay_completed");
                            //判断订单是否有参与活动，进入订单详情
                            if (PrefsUtils.getInstance(application).getBooleanWithDefault("is_automatic_jump", false)) {
                                RebackBean rebackMoney = new Gson().fromJson(json.array.toString(), RebackBean.class);
                                // is_insurance "1" takes priority over activity_id: the insurance
                                // screen opens with the order id and the order-details route is
                                // not used.
                                if (rebackMoney.getIs_insurance().equals("1")) {
                                    Intent intent = new Intent(appComponent.a(), YanBaoJieShaoActivity.class);
                                    intent.putExtra("order_id", orderId);
                                    appComponent.a().startActivity(intent);
                                } else {
                                    // activity_id "1" opens order details with isTanKuang 1 and
                                    // the amount prefixed by the yuan sign; for example, amount 5
                                    // gives "￥:5".
                                    if (rebackMoney.getActivity_id().equals("1")) {
                                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                                .build("/order/details")
                                                .withString("order_id", orderId)
                                                .withString("getBackMoney", "￥:" + rebackMoney.getAmount())
                                                .withInt("isTanKuang", 1)
                                                .navigation(appComponent.a(), new com.alibaba.android.arouter.facade.callback.NavCallback() {
                                                    @Override
                                                    public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                                                        // The flag is cleared and the page closed only when
                                                        // the route arrives.
                                                        PrefsUtils.getInstance(application).putBoolean("is_automatic_jump", false);
                                                        mRootView.closePage();
                                                    }
                                                });
                                    } else {
                                        // Any other activity_id opens the same route with
                                        // isTanKuang 0 and no amount.
                                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                                .build("/order/details")
                                                .withString("order_id", orderId)
                                                .withInt("isTanKuang", 0)
                                                .navigation(appComponent.a(), new com.alibaba.android.arouter.facade.callback.NavCallback() {
                                                    @Override
                                                    public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                                                        PrefsUtils.getInstance(application).putBoolean("is_automatic_jump", false);
                                                        mRootView.closePage();
                                                    }
                                                });
                                    }

                                }
                            } else {
                                mRootView.closePage();
                            }
                            // Shown in every success branch, after closing the page or starting
                            // navigation.
                            ToastUtils.showShortSafe("支付成功");
                        } else if (++payStatusChecks <= 3) {
                            // The next poll waits 2 seconds on the main thread, and the timer uses
                            // the same lifecycle binding as the request.
                            Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                    .compose(LifecycleUtils.<Long>bindToLifecycle2(mRootView))
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(@NonNull Long tick) throws Exception {
                                            pollPayStatus(context);
                                        }
                                    });
                        } else {
                            // Polling gives up here, after four unsuccessful status replies in a
                            // row.
                            mRootView.hideLoading();
                            mRootView.showErrorMessage("支付结果查询失败");
                        }
                    }
                });
    }

    /**
     * 回调
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler is bound to the looper of the thread that constructs the
            // presenter, so this code runs there and not on the payment thread that sent the
            // message.
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only resultStatus "9000" leads to a server-side check; every other status
                    // shows the failure message without asking the server.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        mRootView.showMessage("正在请求,请稍候...");
                        // Reset before each poll run, so a second Alipay attempt gets its own
                        // three repeat polls.
                        payStatusChecks = 0;
                        pollPayStatus(context);
                    } else {
                        mRootView.showErrorMessage("支付失败");
                    }
                    break;
            }
        }
    };

    @Override
    public void b() {
        // super.b() runs first; after the fields are nulled, any later call that reaches
        // appComponent, application or wxApi would dereference null, so this must be the
        // presenter's last call.
        super.b();
        this.errorHandler = null;
        this.appComponent = null;
        this.imageLoader = null;
        this.application = null;
        // Undoes the constructor's registerApp before the reference is dropped.
        wxApi.unregisterApp();
        wxApi = null;
    }
}
