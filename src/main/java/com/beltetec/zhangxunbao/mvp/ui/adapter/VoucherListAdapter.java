/*
 * Binds each Voucher to a coupon row that shows the discount amount, minimum spend, category,
 * description and validity text. lingqu decides whether the row shows a claim button or a claimed
 * mark. Taps on the claim button go to the screen's child-click listener.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.MyViewHolder;
import com.beltetec.zhangxunbao.mvp.model.entity.Voucher;

import java.util.List;

public class VoucherListAdapter extends BaseQuickAdapter<Voucher, MyViewHolder> {
    public VoucherListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindVoucher(MyViewHolder myViewHolder, Voucher voucher) {
        myViewHolder.setText(R.id.tv_voucher_money, voucher.minus_amount);
        myViewHolder.setText(R.id.tv_use_requirement, "满" + voucher.full_amount + "元可用");
        myViewHolder.setText(R.id.tv_voucher_type, voucher.cate_name);
        myViewHolder.setText(R.id.tv_voucher_describe, voucher.content);
        myViewHolder.setText(R.id.tv_voucher_effective_date, voucher.time);
        // lingqu "0" shows the claim button and hides the claimed mark, and any other value such
        // as "1" does the reverse. lingqu must be non-null, since equals is called on it.
        if (voucher.lingqu.equals("0")) {

            myViewHolder.setVisible(R.id.tv_get_voucher, true);
            myViewHolder.setVisible(R.id.iv_already_received_voucher, false);
        } else {

            myViewHolder.setVisible(R.id.tv_get_voucher, false);
            myViewHolder.setVisible(R.id.iv_already_received_voucher, true);
        }
        // The listener is registered even when the button is hidden, but an invisible view
        // receives no taps.
        myViewHolder.addOnClickListener(R.id.tv_get_voucher);
    }

    @Override
    protected void convert(MyViewHolder helper, Voucher item) {
        bindVoucher(helper, item);
    }
}
