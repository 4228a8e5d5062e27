/*
 * Lists orders that can be taken, with each row drawn by a WantOrderView found inside the inflated
 * row layout. Binding a row fills that view from its Order and wires two taps. The button asks for
 * confirmation in a ConfirmDialog and, on confirm, passes the order id to the RobOrderPresenter.
 * The info area opens WantOrderInfoActivity with the Order as an extra. setOrders replaces the
 * list and addOrders appends to it, and both redraw every row.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.Order;
import com.beltetec.zhangxunbao.company.bussiness.wantOrderInfo.RobOrderPresenter;
import com.beltetec.zhangxunbao.company.bussiness.wantOrderInfo.WantOrderInfoActivity;
import com.beltetec.zhangxunbao.company.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.company.ui.WantOrderView;

import java.util.List;

public class WantOrderAdapter extends RecyclerView.Adapter {
    private List<Order> orders;
    private Context context;

    /**
     * Set at construction and called only when the user confirms; cancelling the dialog sends
     * nothing.
     */
    private RobOrderPresenter submitListener;

    public WantOrderAdapter(Context context, List<Order> orders, RobOrderPresenter listener) {
        this.context = context;
        this.orders = orders;
        this.submitListener = listener;
    }

    /**
     * Builds a fresh dialog for each tap, with an empty body, so the title alone carries the
     * question.
     */
    private void confirmOrder(final String orderId) {
        ConfirmDialog dialog = new ConfirmDialog(context, R.style.Dialog);
        dialog.setTitleText("是否确认接单？");
        dialog.setContentText("");

        dialog.setPositiveButton("确认", new ConfirmDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                submitListener.submit(orderId);
            }
        });
        dialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
            }
        });
        // The window attributes are changed after show(). The width is 70% of the screen: a 1080
        // px screen gives (int)(756.0) = 756 px. The height wraps the content and the dialog is
        // centred.
        dialog.show();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = (int) (displayMetrics.widthPixels * 0.7);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);
    }

    public void setOrders(List<Order> orders){
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void addOrders(List<Order> orders){
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows use a plain ViewHolder, so the WantOrderView is looked up again on every bind
        // instead of being cached.
        WantOrderView view = (WantOrderView) holder.itemView.findViewById(R.id.want_order_view);
        view.setData(orders.get(position));

        // The id is read now and captured by the listener, so a later tap confirms the order this
        // row showed when it was bound. The next bind replaces the listener.
        final String orderId = orders.get(position).getOrder_id();
        view.setButtonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmOrder(orderId);
            }
        });
        // The info area opens the order's full details, where it can be grabbed too.
        final Order order = orders.get(position);
        view.setWantOrderEvent(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WantOrderInfoActivity.class);
                intent.putExtra("order_info", order);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.want_order_item, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The holder
        // keeps no reference other than itemView.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }
}
