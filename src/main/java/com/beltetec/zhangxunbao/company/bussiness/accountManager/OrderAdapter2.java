/*
 * Binds a list of DetailBean records to RecyclerView rows. Each row shows the time, a
 * plus-prefixed amount, the order number and a colored cash status. Tapping a row opens
 * YanBaoDetailsActivity with that row's order id. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to CreateViewHolder and bindOrder. The adapter holds the
 * caller's list by reference: setOrders replaces it without notifying, and appendOrders adds to it
 * and redraws every row.
 */
package com.beltetec.zhangxunbao.company.bussiness.accountManager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

import java.util.List;

public class OrderAdapter2 extends RecyclerView.Adapter<OrderAdapter2.OrderViewHolder> {
    private List<DetailBean> orders;

    private Context context;

    /**
     * When true, bindOrder fills in the cash status column; it starts true.
     */
    private boolean showCashStatus = true;//显示提现状态

    public OrderAdapter2(Context context) {
        this.context = context;
    }

    public OrderViewHolder CreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.order_register_item, parent, false);
        return new OrderViewHolder(itemView);
    }

    public void bindOrder(OrderViewHolder holder, int position) {
        final DetailBean detail = orders.get(position);
        if (StringUtils2.isNotEmpty(detail.getTime())) {
            // Every space becomes a line break, so a value whose date part and time part are
            // separated by one space shows on two lines.
            holder.timeText.setText(detail.getTime().replace(" ", "\n"));
        } else {
            // The text is cleared when StringUtils2.isNotEmpty rejects the time, so a recycled row
            // does not keep the previous record's time.
            holder.timeText.setText("");
        }
        holder.amountText.setText("+" + detail.getAmount());
        holder.orderInfoText.setText("订单号：" + detail.getOrderNo());
        // detail is final so the anonymous listener can capture this row's record; the listener is
        // replaced on each bind, so a recycled view opens the order it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YanBaoDetailsActivity.class);
                intent.putExtra("order_id", detail.getOrderId());
                context.startActivity(intent);
            }
        });
        if (showCashStatus) {
            // Status codes map as "0" not withdrawn in black, "1" under review in gray and "2"
            // withdrawn in green; any other code leaves the view's text and color as they were.
            if (detail.getCashStatus().equals("0")) {
                holder.cashStatusText.setText("未提现");
                holder.cashStatusText.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else if (detail.getCashStatus().equals("1")) {
                holder.cashStatusText.setText("审核中");
                holder.cashStatusText.setTextColor(ContextCompat.getColor(context, R.color.gray));
            } else if (detail.getCashStatus().equals("2")) {
                holder.cashStatusText.setText("已提现");
                holder.cashStatusText.setTextColor(ContextCompat.getColor(context, R.color.green));
            }
        }
    }

    /**
     * Stores the caller's list itself and does not call notifyDataSetChanged, so the caller must
     * refresh the view after replacing data.
     */
    public void setOrders(List<DetailBean> orders) {
        this.orders = orders;
    }

    /**
     * Needs setOrders to have been called first with a list that supports addAll, because it
     * appends into that same list; the whole list is then redrawn.
     */
    public void appendOrders(List<DetailBean> orders) {
        this.orders.addAll(orders);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setOrders.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        this.bindOrder(holder, position);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.CreateViewHolder(parent, viewType);
    }

    /**
     * Looks up the row's views once per inflated layout, so bindOrder does not search for them on
     * each bind.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;

        private TextView amountText;

        private TextView orderInfoText;

        private TextView cashStatusText;

        RelativeLayout container;

        public OrderViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.yanbaoll);
            timeText = (TextView) itemView.findViewById(R.id.order_tiem);
            amountText = (TextView) itemView.findViewById(R.id.order_amount);
            orderInfoText = (TextView) itemView.findViewById(R.id.order_info);
            cashStatusText = (TextView) itemView.findViewById(R.id.is_cash_tv);
        }
    }
}
