/*
 * Lists earnings records. Each row shows its creation time split over two lines, a "+"-prefixed
 * amount, the order number and, unless turned off, a withdrawal status. onBindViewHolder forwards
 * to bindHolder, which also makes a tap open OrderRegisterInfoActivity with the whole record as an
 * extra. The list starts null; setOrders supplies it and addOrders extends it.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.OrderRegister;
import com.beltetec.zhangxunbao.company.bussiness.accountManager.OrderRegisterInfoActivity;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

import java.util.List;

public class OrderRegisterAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Null until setOrders, so nothing shows before then; addOrders also needs it set.
     */
    private List<OrderRegister> orders;

    /**
     * When true, each bind writes the withdrawal status text and color.
     */
    private boolean showStatus = true;

    public OrderRegisterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Caches the four text views of each inflated row.
     */
    public class OrderRegisterViewHolder extends RecyclerView.ViewHolder{

        private TextView timeText;
        private TextView amountText;
        private TextView infoText;
        private TextView cashStatusText;


        public OrderRegisterViewHolder(View itemView) {
            super(itemView);

            timeText = (TextView)itemView.findViewById(R.id.order_tiem);
            amountText = (TextView)itemView.findViewById(R.id.order_amount);
            infoText = (TextView)itemView.findViewById(R.id.order_info);
            cashStatusText = (TextView)itemView.findViewById(R.id.is_cash_tv);
        }


    }

    public OrderRegisterViewHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.order_register_item, parent, false);
        return new OrderRegisterViewHolder(view);
    }

    public void bindHolder(OrderRegisterViewHolder holder, int position){
        final OrderRegister order = orders.get(position);
        // The first space becomes a line break, so "a b" shows as two lines. A null or empty time
        // clears the text.
        if (StringUtils2.isNotEmpty(order.getCreate_time())) {
            holder.timeText.setText(order.getCreate_time().replace(" ", "\n"));
        } else {
            holder.timeText.setText("");
        }
        // The amount gets a plus sign; for example, user_money "12.50" shows "+12.50".
        holder.amountText.setText("+" + order.getUser_money());
        holder.infoText.setText("订单号：" + order.getOrder_sn());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderRegisterInfoActivity.class);
                // putExtra takes the record as a Serializable or Parcelable, so OrderRegister must
                // be one of those for this to compile.
                intent.putExtra("ORDER_REGISTER", order);
                context.startActivity(intent);
            }
        });

        // When this is false, or when is_cash is none of "0", "1" or "2", the status view is not
        // written and keeps the text from the layout or an earlier bind.
        if (showStatus){
            //判断提现状态
            if (order.getIs_cash().equals("0")){
                // "0" shows in black, "1" in gray and "2" in green.
                holder.cashStatusText.setText("未提现");
                holder.cashStatusText.setTextColor(ContextCompat.getColor(context, R.color.black));
            }else if (order.getIs_cash().equals("1")){
                holder.cashStatusText.setText("审核中");
                holder.cashStatusText.setTextColor(ContextCompat.getColor(context, R.color.gray));
            }else if (order.getIs_cash().equals("2")){
                holder.cashStatusText.setText("已提现");
                holder.cashStatusText.setTextColor(ContextCompat.getColor(context, R.color.green));
            }
        }

    }

    public void setOrders(List<OrderRegister> orderRegisters){
        // Only swaps the reference without notifying, so the new rows appear once the adapter is
        // next notified or laid out.
        this.orders = orderRegisters;
    }

    public void setShowStatus(boolean status){
        // Read on each bind, so it applies to rows bound after the call; rows already on screen
        // keep their status until rebound.
        this.showStatus = status;
    }

    public void addOrders(List<OrderRegister> orderRegisters){
        this.orders.addAll(orderRegisters);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders.
        bindHolder((OrderRegisterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
