/*
 * Contract for paying an order: the Model loads the order, the user and the chosen voucher,
 * requests an Alipay or WeChat Pay payment, and confirms payment. View extends View2, so a View
 * implementer gets View2's default methods, which forward to showVoucher, a(String) and c().
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.OrderDetail;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;
import com.beltetec.zhangxunbao.mvp.model.entity.WeixinPay;
import com.beltetec.zhangxunbao.mvp.model.entity.ZhifubaoPay;

import io.reactivex.Observable;

public interface PaymentContract {
    interface View extends View2 {
        void showPaymentInfo(User user, OrderDetail detail);
        void showVoucher(UserVoucher voucher);
        void showMessage(String message);
    }

    interface Model extends IModel {
        Observable<BaseJson<OrderDetail>> loadOrderDetail(String id);
        /**
         * Looks up one voucher by id for this order.
         */
        Observable<BaseJson<UserVoucher>> loadSelectedVoucher(String orderId, String voucherId);
        Observable<BaseJson<User>> loadUserInfo();
        Observable<BaseJson> confirmPayment(String id);
        /**
         * isVoucher says whether a voucher applies and voucherId names it; the amount is passed as
         * a string.
         */
        Observable<BaseJson<ZhifubaoPay>> requestAlipayPayment(String orderId, boolean isVoucher, String voucherId, String amount);
        /**
         * Same arguments as the Alipay request, returning WeChat Pay parameters instead.
         */
        Observable<BaseJson<WeixinPay>> requestWechatPayment(String orderId, boolean isVoucher, String voucherId, String amount);
    }

    /**
     * The payment screen as OrderPayPresenter drives it.
     */
    interface View2 extends IView {
        void showPaymentInfo(User user, OrderDetail detail);

        void showVoucher(UserVoucher voucher);

        default void showSelectedVoucher(UserVoucher voucher) {
            showVoucher(voucher);
        }

        default void showErrorMessage(String message) {
            a(message);
        }

        default void closePage() {
            c();
        }
    }
}
