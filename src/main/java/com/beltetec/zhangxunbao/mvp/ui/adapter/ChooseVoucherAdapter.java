/*
 * Shows a user's vouchers for selection. For each row, convert passes the UserVoucher to
 * bindChooseVoucher, which fills five text views with the amount, the usage threshold, the
 * category, the description and the valid time.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.MyViewHolder;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;

import java.util.List;

public class ChooseVoucherAdapter extends BaseQuickAdapter<UserVoucher, MyViewHolder> {
    public ChooseVoucherAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindChooseVoucher(MyViewHolder helper, UserVoucher voucher) {
        helper.setText(R.id.tv_voucher_money, voucher.minus_amount);
        // Builds the threshold label from full_amount, e.g. "100" gives "满100元可用". Unlike
        // MyVoucherAdapter, this list applies no used or grayed styling.
        helper.setText(R.id.tv_use_requirement, "满" + voucher.full_amount + "元可用");
        helper.setText(R.id.tv_voucher_type, voucher.cate_name);
        helper.setText(R.id.tv_voucher_describe, voucher.content);
        helper.setText(R.id.tv_voucher_effective_date, voucher.time);
    }

    @Override
    protected void convert(MyViewHolder helper, UserVoucher item) {
        bindChooseVoucher(helper, item);
    }
}
