/*
 * Receives the WeChat SDK's payment result and confirms it with the app server before showing
 * success. onResp maps the result code: 0 shows a loading dialog and starts checkPayStatus, while
 * a cancel or any other code posts false under "pay_completed" and closes. checkPayStatus asks the
 * server about the order id stored under "pay_order_id". A paid answer posts order events and, if
 * "is_automatic_jump" is set, opens a follow-up screen; an unpaid answer schedules another query.
 * The dialog, the current Disposable and the check counter are shared across these steps, and
 * onDestroy disposes whichever query or timer is pending.
 */
package com.beltetec.zhangxunbao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.event.BooleanHolder;
import com.beltetec.zhangxunbao.event.EmptyMarkerTwo;
import com.beltetec.zhangxunbao.mvp.model.api.OrderApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.RebackBean;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.ui.activity.YanBaoJieShaoActivity;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @ClassName: WXPayEntryActivity
 * @Description: 微信回调activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and used by handleIntent. onDestroy unregisters it and sets it to null.
     */
    private IWXAPI wxApi;
    /**
     * Set in the OK branch of onResp and dismissed on each terminal outcome of checkPayStatus.
     */
    private MaterialDialog loadingDialog;

    private Observable<BaseJson> payStatusObservable;
    /**
     * Holds either the in-flight query or the 2 s timer. Each step replaces it, so onDestroy
     * disposes the most recent one.
     */
    private Disposable payStatusDisposable;
    /**
     * Counts unpaid answers across repeated checkPayStatus calls. It is only ever incremented and
     * starts at 0 for each activity instance.
     */
    private int payStatusChecks;

    /**
     * Called from onResp and again by the retry timer. Each call builds a fresh Retrofit and
     * OrderApi and sends the user id, password and order id as they are read at that moment.
     */
    public void checkPayStatus() {
        User user = UserManager.getInstance(this).getUser();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Create Service
        OrderApi orderApi = retrofit.create(OrderApi.class);

        // The three leading strings choose the server action. The Retrofit Observable is cold, so
        // nothing is sent until subscribe below.
        payStatusObservable = orderApi.completeOrder("user", "pay", "check_pay_status",
                user.getId(), user.getUser_pass(), PrefsUtils.getInstance(this).getString("pay_order_id"));
        payStatusDisposable = payStatusObservable
                .subscribeOn(Schedulers.io())//发起网络请求在IO线程中
                .retryWhen(new RetryWithDelay(3, 2))//网络连接异常时重试3次，每次重试间隔2s
                .observeOn(AndroidSchedulers.mainThread())//事件消费在UI线程中即UI更新只能在安卓的UI线程中
                .subscribe(new Consumer<BaseJson>() {
                    @Override
                    public void accept(@NonNull BaseJson json) throws Exception {
                        // Only a successful JSON answer dismisses the dialog here and reports
                        // success; any other answer falls through to the counter check.
                        if (json.isSuccess()) {

                            DialogUtils.dismissDialog(loadingDialog);
                            ToastUtils.showShortSafe("支付成功");
                            // "order_status" receives an EmptyMarkerTwo and "pay_completed"
                            // receives true, which pairs with the false posted on the failure
                            // paths of onResp.
                            EventBus.getDefault().post(new EmptyMarkerTwo(), "order_status");
                            EventBus.getDefault().post(new BooleanHolder(true), "pay_completed");
                            if (PrefsUtils.getInstance(WXPayEntryActivity.this).getBooleanWithDefault("is_automatic_jump", false)) {
                                // json.array is turned back into text and parsed again as a
                                // RebackBean, which supplies the is_insurance, activity_id and
                                // amount used below.
                                RebackBean rebackBean = new Gson().fromJson(json.array.toString(), RebackBean.class);
                                // is_insurance is checked before activity_id. When both are "1",
                                // YanBaoJieShaoActivity opens and the order-details route is not
                                // used.
                                if (rebackBean.getIs_insurance().equals("1")) {//延保订单进入延保介绍页
                                    Intent intent = new Intent(WXPayEntryActivity.this, YanBaoJieShaoActivity.class);
                                    intent.putExtra("order_id",PrefsUtils.getInstance(WXPayEntryActivity.this).getString("pay_order_id"));
                                    WXPayEntryActivity.this.startActivity(intent);
                                } else if (rebackBean.getActivity_id().equals("1")) {
                                    // activity_id "1" opens order details with isTanKuang 1 and
                                    // getBackMoney built from the amount, so an amount of 5 gives
                                    // "￥:5".
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/order/details")
                                            .withString("order_id", PrefsUtils.getInstance(WXPayEntryActivity.this).getString("pay_order_id"))
                                            .withInt("isTanKuang", 1)
                                            .withString("getBackMoney", "￥:" + rebackBean.getAmount())
                                            .navigation(WXPayEntryActivity.this, new NavCallback() {
                                                @Override
                                                public void onArrival(Postcard postcard) {
                                                    // The flag is cleared and the activity closed only
                                                    // once ARouter reports arrival at the details
                                                    // screen.
                                                    PrefsUtils.getInstance(WXPayEntryActivity.this).putBoolean("is_automatic_jump", false);
                                                    finish();
                                                }
                                            });
                                } else {
                                    // Every other case opens the same route with isTanKuang 0 and
                                    // a fixed "￥:0".
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/order/details")
                                            .withString("order_id", PrefsUtils.getInstance(WXPayEntryActivity.this).getString("pay_order_id"))
                                            .withInt("isTanKuang", 0)
                                            .withString("getBackMoney", "￥:" + "0")
                                            .navigation(WXPayEntryActivity.this, new NavCallback() {
                                                @Override
                                                public void onArrival(Postcard postcard) {
                                                    PrefsUtils.getInstance(WXPayEntryActivity.this).putBoolean("is_automatic_jump", false);
                                                    finish();
                                                }
                                            });


                                }
                            } else {
                                finish();
                            }


                        } else if (++payStatusChecks <= 3) {
                            // 未支付：2s后再查，最多3次，同网络重试
                            payStatusDisposable = Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(@NonNull Long tick) throws Exception {
                                            // The counter is incremented before the comparison.
                                            // The 1st, 2nd and 3rd unpaid answers each schedule a
                                            // new query after 2 s, and the 4th goes to the failure
                                            // branch. That makes at most four server queries per
                                            // payment, each with its own network retries.
                                            checkPayStatus();
                                        }
                                    });
                        } else {
                            // After the last unpaid answer, the dialog is dismissed, a toast is
                            // shown and the activity closes without posting "pay_completed".
                            DialogUtils.dismissDialog(loadingDialog);
                            ToastUtils.showShortSafe("支付结果查询失败");
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // This runs once RetryWithDelay gives up. In RxJava 2 it also runs when
                        // the success Consumer throws, for example while parsing RebackBean.
                        DialogUtils.dismissDialog(loadingDialog);
                        ToastUtils.showShortSafe("支付结果查询失败");
                        finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        /* 处理微信回调
           handleIntent 方法这行代码入参分别是Intent对象和IWXAPIEventHandler接口对象。接口对象就是我们当前的Activity
           Intent对象就简单的getIntent() 方法就可以了。*/
        wxApi.handleIntent(getIntent(), this);
        setContentView(R.layout.activity_wx_pay);
        Log.e("devlog", "onCreate: WXPayEntryActivity", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // checkPayStatus never runs on the cancel and error paths, so the Disposable can still be
        // null here.
        if (payStatusDisposable != null) {
            payStatusDisposable.dispose();
        }
        wxApi.unregisterApp();
        wxApi = null;
        loadingDialog = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This keeps getIntent in step with the callback being handled when the SDK reuses this
        // instance.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        Log.e("devlog", "onNewIntent: ", null);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        Log.e("tester", "BaseReq----" + req.toString());

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        Log.e("devlog", "onResp: WXPayEntryActivity" + resp.toString(), null);

        // Only pay-type responses go through the code switch. Any other response type is treated
        // as a failed payment.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            switch (resp.errCode) {
                // 0 is the SDK's OK code. Success is shown only after the server query confirms
                // it, with the loading dialog up until then.
                case 0:
                    loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在请求,请稍候...", false);
                    checkPayStatus();
                    break;
                // -2 is the SDK's user-cancel code. It posts false under "pay_completed" and
                // closes.
                case -2:
                    ToastUtils.showShortSafe("支付已取消");
                    EventBus.getDefault().post(new BooleanHolder(false), "pay_completed");
                    finish();
                    break;
                default:
                    // The raw code is added to the toast, so a code of -1 shows "支付失败,请重试，错误码：-1".
                    ToastUtils.showShortSafe("支付失败,请重试" + "，错误码：" + resp.errCode);
                    EventBus.getDefault().post(new BooleanHolder(false), "pay_completed");
                    finish();
                    break;

            }
        } else {
            ToastUtils.showShortSafe("支付失败，请重试");
            EventBus.getDefault().post(new BooleanHolder(false), "pay_completed");
            finish();
        }


    }
}
