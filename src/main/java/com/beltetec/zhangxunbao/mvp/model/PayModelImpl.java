/*
 * Issues the payment-stage server calls: WeChat Pay and Alipay parameters, payment confirmation,
 * order detail, a chosen voucher, and the user's own profile. Each method reads the current User
 * from UserManager at call time and sends its id and getUser_pass value with the call's own
 * arguments. The API call's Observable is returned untouched. The two payment-parameter methods
 * share one argument shape and differ only in the PayApi method and literal. After a() clears
 * application, none of these methods should be called.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.PaymentContract;
import com.beltetec.zhangxunbao.mvp.model.api.OrderApi;
import com.beltetec.zhangxunbao.mvp.model.api.PayApi;
import com.beltetec.zhangxunbao.mvp.model.api.UserApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.OrderDetail;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;
import com.beltetec.zhangxunbao.mvp.model.entity.WeixinPay;
import com.beltetec.zhangxunbao.mvp.model.entity.ZhifubaoPay;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

public class PayModelImpl extends a_2 implements PaymentContract.Model {

    private Gson gson;
    private Application application;

    public PayModelImpl(f appManager, Gson gson, Application application) {
        super(appManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<WeixinPay>> requestWechatPayment(
            String things,
            boolean prepay,
            String orderId,
            String affID) {

        // prepay is sent as the string "1" for true and "0" for false. things, orderId and affID
        // pass through unchanged, nulls included.
        User user = UserManager.getInstance(application).getUser();

        return a.a(PayApi.class)
                .getWeixinPayParams("user","pay","prepayid_for_wxpay",user.getId(),user.getUser_pass(),things,prepay?"1":"0",orderId,affID);
    }

    @Override
    public Observable<BaseJson<ZhifubaoPay>> requestAlipayPayment(String things, boolean prepay, String orderId, String affID) {

        User user = UserManager.getInstance(application).getUser();

        // Keeps the same argument order and prepay encoding as requestWechatPayment.
        return a.a(PayApi.class)
                .getAlipayParams("user","pay","prepayid_for_alipay",user.getId(),user.getUser_pass(),things,prepay?"1":"0",orderId,affID);
    }

    @Override
    public Observable<BaseJson> confirmPayment(String orderId) {

        User user = UserManager.getInstance(application).getUser();

        // Only orderId varies. The response is a raw BaseJson with no typed payload.
        return a.a(OrderApi.class)
                .completeOrder("user","pay","check_pay_status",user.getId(),user.getUser_pass(),orderId);
    }

    @Override
    public Observable<BaseJson<OrderDetail>> loadOrderDetail(String orderId) {
        User user = UserManager.getInstance(application).getUser();

        // A constant "1" is always sent as the final argument.
        return a.a(OrderApi.class)
                .getOrderDetail("user","bespeak","app_order_detail",user.getId(),user.getUser_pass(),orderId,"1");
    }

    @Override
    public Observable<BaseJson<UserVoucher>> loadSelectedVoucher(String orderId, String voucherId) {
        User user = UserManager.getInstance(application).getUser();

        // Both ids are Strings passed by position after the credentials, so swapping orderId and
        // voucherId would compile and send the wrong values.
        return a.a(OrderApi.class)
                .getAvailableVoucher("user","coupon","app_coupon_user_pay_one",user.getId(),user.getUser_pass(),orderId,voucherId);
    }

    @Override
    public Observable<BaseJson<User>> loadUserInfo() {
        User user = UserManager.getInstance(application).getUser();

        // Reloads the user with the stored credentials through UserApi.loginUser, the same call
        // UserModel.loadUserInfo makes.
        return a.a(UserApi.class)
                .loginUser("user","center","app_index",user.getId(),user.getUser_pass());
    }

    /**
     * The superclass a() runs before the two fields are nulled.
     */
    @Override
    public void a() {
        super.a();
        this.gson = null;
        this.application = null;
    }
}
