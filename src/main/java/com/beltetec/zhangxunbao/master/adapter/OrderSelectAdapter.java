/*
 * Shows a list of OrderRegister entries in a RecyclerView and lets the user toggle each one in or
 * out of a shared selection list. The orders list drives the rows and their count. selectedOrders
 * is the list that taps add to or remove from, and getSelectedOrders hands back that same list.
 * Each row's tick icon is derived from selectedOrders at bind time, and a tap updates both the
 * icon and the list before notifying the optional listener. selectedOrders must be set through
 * setOrdersAndSelection or setSelectedOrders before any row is bound or tapped.
 */
package com.beltetec.zhangxunbao.master.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.OrderRegister;

import java.util.List;

public class OrderSelectAdapter extends RecyclerView.Adapter<OrderSelectAdapter.OrderViewHolder> {

    /**
     * Caches the four views of one row so that binding doesn't repeat the findViewById lookups.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView amountView;
        private TextView orderSnView;
        private ImageView selectedIcon;
        public OrderViewHolder(View itemView) {
            super(itemView);
            this.timeView = (TextView) itemView.findViewById(R.id.order_tiem);
            this.amountView = (TextView) itemView.findViewById(R.id.order_amount);
            this.orderSnView = (TextView) itemView.findViewById(R.id.order_info);
            this.selectedIcon = (ImageView) itemView.findViewById(R.id.item_selected_img);
        }
    }

    private Context context;
    private List<OrderRegister> orders;
    /**
     * Holds the list object passed in by a setter, so taps change the caller's list in place.
     */
    private List<OrderRegister> selectedOrders;
    private OnSelectionChangedListener selectionListener;
    public OrderSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.support_orders__item, parent, false);
        return new OrderViewHolder(view);
    }

    public List<OrderRegister> getSelectedOrders() {
        return selectedOrders;
    }

    public void setSelectionListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, int position) {
        final OrderRegister order = orders.get(position);
        // Each space becomes a line break, so a value such as "A B" renders as A above B.
        holder.timeView.setText(order.getCreate_time().replace(" ", "\n"));
        holder.amountView.setText("+" + order.getUser_money());
        holder.orderSnView.setText("" + order.getOrder_sn());
        // contains relies on OrderRegister's equals. Both branches are needed because holders are
        // recycled, and a reused row must not keep the previous row's tick.
        if (selectedOrders.contains(order)) {
            holder.selectedIcon.setSelected(true);
        } else {
            holder.selectedIcon.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's current state, not a fresh lookup in selectedOrders, decides whether
                // this tap adds or removes the order; remove drops the first equal element.
                if (holder.selectedIcon.isSelected()) {
                    holder.selectedIcon.setSelected(false);
                    selectedOrders.remove(order);
                } else {
                    holder.selectedIcon.setSelected(true);
                    selectedOrders.add(order);
                }
                // Fires after every toggle with no argument; a listener reads getSelectedOrders to
                // see the current selection.
                if (selectionListener != null) {
                    selectionListener.onClick();
                }
            }
        });
    }

    public void setOrders(List<OrderRegister> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * 更新订单与已选订单
     */
    public void setOrdersAndSelection(List<OrderRegister> orders, List<OrderRegister> selectedOrders) {
        this.orders = orders;
        this.selectedOrders = selectedOrders;
        notifyDataSetChanged();
    }

    public void setSelectedOrders(List<OrderRegister> selectedOrders) {
        this.selectedOrders = selectedOrders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null orders list yields zero rows, so the adapter can be attached before any data
        // arrives.
        return orders == null ? 0 : orders.size();
    }

    /**
     * Despite the method name, it is signalled on every selection change rather than on a plain
     * click.
     */
    public static interface OnSelectionChangedListener {
        void onClick();
    }
}
