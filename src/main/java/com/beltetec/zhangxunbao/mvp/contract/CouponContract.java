/*
 * Contract for listing a user's vouchers filtered by a status string. The view receives a ready
 * adapter plus a title and resource id for the status display. View and View2 declare the same
 * methods but are unrelated types, so implementing one does not satisfy the other.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;

import io.reactivex.Observable;

import java.util.List;

public interface CouponContract {
    interface View extends IView {
        void showCouponStatus(String title, int resId);
        void setAdapter(BaseQuickAdapter adapter);
    }

    interface Model extends IModel {
        Observable<BaseJson<List<UserVoucher>>> loadCoupons(String status);
    }

    /**
     * The user's voucher list as VoucherPresenter2 drives it.
     */
    interface View2 extends IView {
        void showCouponStatus(String title, int resId);

        void setAdapter(BaseQuickAdapter adapter);
    }
}
