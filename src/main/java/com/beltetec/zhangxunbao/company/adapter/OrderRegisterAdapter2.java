/*
 * Lists OrderRegister entries as rows that can each be ticked, keeping the ticked ones in a
 * separate selectedOrders list. Binding reads that list to set each row's tick icon, and a tap
 * toggles the icon, adds the order to the same list or removes it, then notifies
 * OnSelectionChangedListener. selectedOrders must be supplied through setOrdersWithSelected or
 * setSelectedOrders before rows are bound, because bindHolder calls contains on it.
 * getSelectedOrders hands back that very list, so the caller and the adapter share one mutable
 * selection.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.OrderRegister;

import java.util.List;

public class OrderRegisterAdapter2 extends RecyclerView.Adapter {
    private List<OrderRegister> orders;
    private List<OrderRegister> selectedOrders;
    private Context context;
    private OnSelectionChangedListener selectListener;

    public void setSelectListener(OnSelectionChangedListener onClickListener) {
        this.selectListener = onClickListener;
    }

    public OrderRegisterAdapter2(Context context){
        this.context = context;
    }

    public OrderViewHolder createHolder(ViewGroup parent, int viewType) {
        View orderItemView = LayoutInflater.from(context).inflate(R.layout.support_orders__item, parent, false);
        return new OrderViewHolder(orderItemView);
    }

    /**
     * Returns the live list rather than a copy, so later taps show up in it.
     */
    public List<OrderRegister> getSelectedOrders() {
         return this.selectedOrders;
    }

    public void bindHolder(final OrderViewHolder holder, int position) {
        final OrderRegister order = orders.get(position);
        // The space between the date and time parts becomes a line break so the timestamp fills
        // two lines; the trailing + "" only turns the value into a String.
        holder.timeView.setText(order.getCreate_time().replace(" ","\n") + "");
        holder.amountView.setText("+" + order.getUser_money() + "");
        holder.infoView.setText("订单号：" + order.getOrder_sn() + "");
        // Membership uses OrderRegister.equals, so orders from a newly loaded list match earlier
        // selections only if equals treats them as the same.
        if (selectedOrders.contains(order)) {
            holder.selectedIcon.setSelected(true);
        } else {
            holder.selectedIcon.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon's selected state decides the toggle; it matches the list because
                // binding just set it from contains.
                if(holder.selectedIcon.isSelected()){
                    holder.selectedIcon.setSelected(false);
                    selectedOrders.remove(order);
                }else{
                    holder.selectedIcon.setSelected(true);
                    selectedOrders.add(order);
                }
                if (selectListener != null) {
                    // Fired after the list has changed, so the listener can read the new selection
                    // through getSelectedOrders.
                    selectListener.onClick();
                }
            }
        });
    }

    public void setOrders(List<OrderRegister> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void setOrdersWithSelected(List<OrderRegister> orders, List<OrderRegister> selectedOrders) {
        this.orders = orders;
        this.selectedOrders = selectedOrders;
        notifyDataSetChanged();
    }

    public void setSelectedOrders(List<OrderRegister> selectedOrders) {
        this.selectedOrders = selectedOrders;
        notifyDataSetChanged();
    }

    public interface OnSelectionChangedListener {
        void onClick();
    }

    @Override
    public int getItemCount() {
        return null == orders ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OrderViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder{
        private TextView timeView;
        private TextView amountView;
        private TextView infoView;
        private ImageView selectedIcon;
        public OrderViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.order_tiem);
            amountView = (TextView) itemView.findViewById(R.id.order_amount);
            infoView = (TextView) itemView.findViewById(R.id.order_info);
            selectedIcon = (ImageView) itemView.findViewById(R.id.item_selected_img);
        }
    }

}
