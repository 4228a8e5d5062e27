/*
 * Shows the user's own vouchers. It fills the same five text views as ChooseVoucherAdapter, then
 * styles the card by the voucher's type code. For the three known codes, each bind resets the used
 * stamp, the card background and the tag background, so a recycled row takes the new voucher's
 * look.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.MyViewHolder;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;

import java.util.List;

public class MyVoucherAdapter extends BaseQuickAdapter<UserVoucher, MyViewHolder> {
    public MyVoucherAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindMyVoucher(MyViewHolder helper, UserVoucher voucher) {
        helper.setText(R.id.tv_voucher_money, voucher.minus_amount);
        helper.setText(R.id.tv_use_requirement, "满" + voucher.full_amount + "元可用");
        helper.setText(R.id.tv_voucher_type, voucher.cate_name);
        helper.setText(R.id.tv_voucher_describe, voucher.content);
        helper.setText(R.id.tv_voucher_effective_date, voucher.time);
        // Logs time and type joined together, at error level, on every bind.
        LogUtils.e(voucher.time + voucher.type);
        // type must be non-null, since switching on a null String throws NullPointerException.
        switch (voucher.type){
            // Type "0" is the only code that gets the normal voucher background and tag shape,
            // with no stamp.
            case "0":
                helper.setVisible(R.id.iv_voucher_is_used,false);
                helper.getView(R.id.fl_voucher).setBackgroundResource(R.drawable.voucher);
                helper.setBackgroundRes(R.id.tv_voucher_type,R.drawable.voucher_type_shape);
                break;
            // Type "2" shares the gray card and tag with "1" but keeps the used stamp hidden.
            case "2":
                helper.setVisible(R.id.iv_voucher_is_used,false);
                helper.getView(R.id.fl_voucher).setBackgroundResource(R.drawable.voucher_gray);
                helper.setBackgroundRes(R.id.tv_voucher_type, R.drawable.voucher_type_pre_shape);
                break;
            case "1": // 已使用
                helper.setVisible(R.id.iv_voucher_is_used, true);
                helper.getView(R.id.fl_voucher).setBackgroundResource(R.drawable.voucher_gray);
                helper.setBackgroundRes(R.id.tv_voucher_type, R.drawable.voucher_type_pre_shape);
                break;
        }
    }

    @Override
    protected void convert(MyViewHolder helper, UserVoucher item) {
        bindMyVoucher(helper, item);
    }
}
