package com.beltetec.zhangxunbao.mvp.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;

import io.reactivex.Observable;

import java.util.List;

public interface UserVoucherContract {
    interface View extends View2 {
        /**
         * The view receives a ready adapter, so the list adapter and its items are built outside
         * the view.
         */
        void setAdapter(BaseQuickAdapter adapter);
    }

    interface Model extends IModel {
        Observable<BaseJson<List<UserVoucher>>> loadUserVouchers(String voucherId, String status);
    }

    /**
     * The voucher chooser as ChooseVoucherPresenter drives it: with no vouchers the adapter goes in
     * all the same and shows its empty view.
     */
    interface View2 extends IView {
        void setAdapter(BaseQuickAdapter adapter);

        default void showEmptyView(BaseQuickAdapter adapter) {
            setAdapter(adapter);
        }
    }
}
