/*
 * Lists orders waiting to be taken, with each row drawn by a WantOrderView inside a plain
 * anonymous ViewHolder. Every bound row gets two click handlers. The button handler opens a
 * confirmation dialog whose positive button passes the order id to OrderSubmitter.submit. The
 * order handler opens WantOrderInfoActivity with the full Order under "order_info". setOrders
 * replaces the list, while addOrders appends to it.
 */
package com.beltetec.zhangxunbao.master.adapter;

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
import com.beltetec.zhangxunbao.master.bean.Order;
import com.beltetec.zhangxunbao.master.bussiness.wantOrderInfo.OrderSubmitter;
import com.beltetec.zhangxunbao.master.bussiness.wantOrderInfo.WantOrderInfoActivity;
import com.beltetec.zhangxunbao.master.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.master.ui.WantOrderView;

import java.util.List;

public class WantOrderAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Order> orders;
    private OrderSubmitter callback;

    public WantOrderAdapter(Context context, List<Order> orders, OrderSubmitter callback) {
        this.context = context;
        this.orders = orders;
        this.callback = callback;
    }

    /**
     * Only the positive button acts. The negative listener is empty, so cancelling submits
     * nothing.
     */
    private void showConfirmDialog(final String orderId) {
        ConfirmDialog dialog = new ConfirmDialog(context, R.style.Dialog);
        dialog.setTitleText("是否确认接单？");
        dialog.setContentText("");
        dialog.setPositiveButton("", new ConfirmDialog.PositiveListener() {
            @Override
            public void onClick3() {
                callback.submit(orderId);
            }
        });
        dialog.setNegativeButton("", new ConfirmDialog.NegativeListener() {
            @Override
            public void onClick2() {

            }
        });
        dialog.show();

        //获取屏幕宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The width is truncated by the cast: a 1080-pixel-wide screen gives (int)(1080 * 0.7) =
        // 756 pixels. The height wraps the content and the dialog is centred.
        int width = (int) (metrics.widthPixels * 0.7);//设置dialog的宽度为主屏幕的70%
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void addOrders(List<Order> orders) {
        // Needs a non-null list from the constructor or from setOrders, because it adds to that
        // list in place.
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.orders != null ? this.orders.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WantOrderView view = (WantOrderView) holder.itemView.findViewById(R.id.want_order_view);
        view.setData(this.orders.get(position));
        // Captured at bind time, so the listeners set below act on the order at this position.
        final String orderId = this.orders.get(position).getOrder_id();
        view.setButtonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(orderId);
            }
        });
        final Order order = this.orders.get(position);
        view.setWantOrderEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole Order goes in as an extra, so it must be Parcelable or Serializable
                // for putExtra to accept it.
                context.startActivity(new Intent(context, WantOrderInfoActivity.class).putExtra("order_info", order));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_want_order_item, parent, false);
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract. Nothing is
        // cached in it; onBindViewHolder looks up the row view on every bind.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(v) {};
        return holder;
    }
}
