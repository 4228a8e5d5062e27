/*
 * Contract for vouchers: the Model exchanges a code and loads the voucher list, and neither view
 * adds anything to IView.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Voucher;

import io.reactivex.Observable;

import java.util.List;

public interface VoucherContract {
    interface View extends IView {
    }

    interface Model extends IModel {
        Observable<BaseJson> exchangeVoucher(String code);
        Observable<BaseJson<List<Voucher>>> loadVouchers();
    }

    /**
     * The voucher centre as VoucherListPresenter sees it: nothing beyond IView.
     */
    interface View2 extends IView {
    }
}
