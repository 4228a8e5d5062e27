/*
 * Binds each Order to a list row. The row gets fixed lines for visit time, appliance type, service
 * description, order time and order type. order_status then chooses the status label, its color,
 * and the caption and visibility of the left button. Taps on the left and right buttons are
 * registered with the base adapter, which passes them to the screen's child-click listener, so the
 * screen decides what each caption does.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.MyViewHolder;
import com.beltetec.zhangxunbao.mvp.model.entity.Order;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<Order, MyViewHolder> {

    public OrderAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Status codes are compared as strings. An order_status outside "0" to "9" matches no case, so
     * the status label, its color and the left button keep whatever the recycled row showed
     * before.
     */
    protected void bindOrder(MyViewHolder myViewHolder, Order order) {

        myViewHolder.setText(R.id.tv_order_time, "上门时间："+order.best_time);

        // order_status must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (order.order_status) {
            case "0"://待接单
                myViewHolder.setText(R.id.tv_order_status,"等待接单");
                myViewHolder.setTextColor(R.id.tv_order_status,com.jess.arms.d.f.b(myViewHolder.getContext(), R.color.red));
                myViewHolder.setText(R.id.btn_left,"取消订单");
                myViewHolder.setVisible(R.id.btn_left,true);
                break;
            // Status "1" shows the same cancel button as "0" and "2" but takes its label from
            // confirm_status. "1" with user_master_id "0" reads as accepted by the provider, "1"
            // with any other master id reads as dispatched, "2" reads as being handled, and any
            // other value falls back to the waiting text.
            case "1":
                myViewHolder.setTextColor(R.id.tv_order_status,com.jess.arms.d.f.b(myViewHolder.getContext(), R.color.green));
                myViewHolder.setText(R.id.btn_left,"取消订单");
                myViewHolder.setVisible(R.id.btn_left,true);
                // confirm_status and user_master_id must be non-null here, since equals is called
                // on them.
                if (order.confirm_status.equals("1")) {
                    if (order.user_master_id.equals("0")) {
                        myViewHolder.setText(R.id.tv_order_status,"服务商已接单");
                    } else {
                        myViewHolder.setText(R.id.tv_order_status,"服务商已派单");
                    }
                } else if (order.confirm_status.equals("2")) {
                    myViewHolder.setText(R.id.tv_order_status,"受理中");
                } else {
                    myViewHolder.setText(R.id.tv_order_status,"等待接单");
                    // This fallback overrides the green set above, so the row turns red as it does
                    // for status "0".
                    myViewHolder.setTextColor(R.id.tv_order_status,com.jess.arms.d.f.b(myViewHolder.getContext(), R.color.red));
                }
                break;
            case "2"://受理中
                myViewHolder.setText(R.id.tv_order_status,"受理中");
                myViewHolder.setTextColor(R.id.tv_order_status,com.jess.arms.d.f.b(myViewHolder.getContext(), R.color.green));
                myViewHolder.setText(R.id.btn_left,"取消订单");
                myViewHolder.setVisible(R.id.btn_left,true);
                break;
            case "3"://待付款
                myViewHolder.setText(R.id.tv_order_status,"待付款");
                myViewHolder.setTextColor(R.id.tv_order_status,com.jess.arms.d.f.b(myViewHolder.getContext(), R.color.green));
                myViewHolder.setText(R.id.btn_left,"立即付款");
                myViewHolder.setVisible(R.id.btn_left,true);

                break;
            case "4"://待评价
                myViewHolder.setText(R.id.tv_order_status,"待评价");
                myViewHolder.setTextColor(R.id.tv_order_status,com.jess.arms.d.f.b(myViewHolder.getContext(), R.color.gray));
                myViewHolder.setText(R.id.btn_left,"去评价");
                myViewHolder.setVisible(R.id.btn_left,true);
                break;

            case "5"://订单完成
                myViewHolder.setText(R.id.tv_order_status,"已完成");
                myViewHolder.setTextColor(R.id.tv_order_status,com.jess.arms.d.f.b(myViewHolder.getContext(), R.color.gray));
                myViewHolder.setText(R.id.btn_left,"评价详情");
                myViewHolder.setVisible(R.id.btn_left,true);
                break;
            // Statuses "6", "8" and "9" share the same label and gray color; "8" differs because
            // its left button offers re-dispatch.
            case "6":
                myViewHolder.setText(R.id.tv_order_status,"已取消");
                myViewHolder.setTextColor(R.id.tv_order_status,com.jess.arms.d.f.b(myViewHolder.getContext(), R.color.gray));
                // Cases 6 and 9 are the only ones that hide the left button.
                myViewHolder.setVisible(R.id.btn_left,false);
                break;
            // In this status the left button becomes the user's agreement to the cancellation.
            case "7"://服务商申请取消
                myViewHolder.setText(R.id.tv_order_status,"等待取消确认");
                myViewHolder.setTextColor(R.id.tv_order_status,com.jess.arms.d.f.b(myViewHolder.getContext(), R.color.red));
                myViewHolder.setText(R.id.btn_left,"同意取消");
                myViewHolder.setVisible(R.id.btn_left,true);
                break;
            case "8":
                myViewHolder.setText(R.id.tv_order_status,"已取消");
                myViewHolder.setTextColor(R.id.tv_order_status,com.jess.arms.d.f.b(myViewHolder.getContext(), R.color.gray));
                myViewHolder.setText(R.id.btn_left,"重新派发");
                myViewHolder.setVisible(R.id.btn_left,true);
                break;
            case "9":
                myViewHolder.setText(R.id.tv_order_status,"已取消");
                myViewHolder.setTextColor(R.id.tv_order_status,com.jess.arms.d.f.b(myViewHolder.getContext(), R.color.gray));
                myViewHolder.setVisible(R.id.btn_left,false);
                break;
        }

        myViewHolder.setText(R.id.tv_appliance_type, "家电类型："+order.cat_name);
        myViewHolder.setText(R.id.tv_fault_description, "服务描述："+order.how_oos);
        myViewHolder.setText(R.id.tv_add_time, "订单时间: "+order.add_times);
        myViewHolder.setText(R.id.tv_order_type, "订单类型："+order.order_types);
        // These are registered on every bind, and the screen's child-click listener tells the two
        // buttons apart by view id.
        myViewHolder.addOnClickListener(R.id.btn_left);
        myViewHolder.addOnClickListener(R.id.btn_right);

    }

    /**
     * The base adapter calls this for each row it binds, and all the work happens in bindOrder.
     */
    @Override
    protected void convert(MyViewHolder helper, Order item) {
        bindOrder(helper, item);
    }
}
