/*
 * Lists points-usage records. Each Jifen row shows its order number after a "订单编号：" prefix, its
 * add time and its points score as given.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.MyViewHolder;
import com.beltetec.zhangxunbao.mvp.model.entity.Jifen;

import java.util.List;

/*
* 积分使用记录
* */
public class JifenAdapter extends BaseQuickAdapter<Jifen, MyViewHolder> {
    public JifenAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Sets all three fields directly with no parsing. convert calls this for each row the base
     * adapter binds.
     */
    protected void bindJifen(MyViewHolder helper, Jifen jifen) {
        helper.setText(R.id.tv_order_number,"订单编号："+jifen.order_sn);
        helper.setText(R.id.tv_order_time,jifen.add_time);
        helper.setText(R.id.tv_order_jifen,jifen.score);
    }

    @Override
    protected void convert(MyViewHolder helper, Jifen item) {
        bindJifen(helper, item);
    }
}
