/*
 * Lists order earnings records in a RecyclerView. Each row shows the time, the amount with a
 * leading "+", the order number and, optionally, a withdrawal status. Tapping a row opens
 * OrderRegisterInfoActivity with the whole OrderRegister bean as an extra. The records list stays
 * null until setRegisters is called, and until then the list is empty. Two flags, showCashStatus
 * and cashStatusHidden, decide whether bindRegister writes the status text. setCashStatusHidden
 * keeps them opposite to each other.
 */
package com.beltetec.zhangxunbao.master.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.OrderRegister;
import com.beltetec.zhangxunbao.master.bussiness.accountManager.OrderRegisterInfoActivity;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;

import java.util.List;

public class OrderRegisterAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Null until setRegisters runs. getItemCount reports 0 meanwhile, and addRegisters needs it
     * set first.
     */
    private List<OrderRegister> registers;

    //是否显示提现状态
    private boolean showCashStatus = true;

    //是否设置隐藏提现状态
    private boolean cashStatusHidden = false;

    /**
     * No list is taken here, so setRegisters must be called before any row can appear.
     */
    public OrderRegisterAdapter(Context context) {
        this.context = context;
    }

    public OrderRegisterHolder createHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(context).inflate(R.layout.list_order_register_item3,parent,false);
        return new OrderRegisterHolder(v);
    }

    public void bindRegister(OrderRegisterHolder holder, int position){
        final OrderRegister register = registers.get(position);
        if(StringUtils2.isNotEmpty(register.getCreate_time())){
            // The first space becomes a line break, and so does every later one. A value like "A
            // B" shows "A" above "B". An empty time clears the view.
            holder.orderTimeView.setText(register.getCreate_time().replace(" ","\n"));
        } else {
            holder.orderTimeView.setText("");
        }
        // user_money is shown as is, after a plus sign, for example "12.50" becomes "+12.50".
        holder.amountView.setText("+"+register.getUser_money());
        // The prefix reads "order number:" followed by order_sn.
        holder.infoView.setText("订单号："+register.getOrder_sn());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderRegisterInfoActivity.class);
                // The bean itself goes into the Intent under "ORDER_REGISTER", so the receiving
                // screen gets the whole record and not just an id.
                intent.putExtra("ORDER_REGISTER",register);
                context.startActivity(intent);
            }
        });
        // When this flag is false, the status text and color are not touched for this row.
        if (showCashStatus) {
            // is_cash must be non-null. "0" shows "not withdrawn" in black, "1" shows "under
            // review" in gray and "2" shows "withdrawn" in green.
            if (register.getIs_cash().equals("0")) {
                holder.cashStatusView.setText("未提现");
                holder.cashStatusView.setTextColor(ContextCompat.getColor(context,R.color.black));
            } else if (register.getIs_cash().equals("1")) {
                holder.cashStatusView.setText("审核中");
                holder.cashStatusView.setTextColor(ContextCompat.getColor(context,R.color.gray));
            } else if(register.getIs_cash().equals("2")){
                holder.cashStatusView.setText("已提现");
                holder.cashStatusView.setTextColor(ContextCompat.getColor(context,R.color.green));
            }
        }
    }

    /**
     * Only swaps the list reference. Unlike addRegisters and the other setters, it does not call
     * notifyDataSetChanged.
     */
    public void setRegisters(List<OrderRegister> registers) {
        this.registers = registers;
    }

    /**
     * Affects rows bound after this call and does not redraw anything itself.
     */
    public void setShowCashStatus(boolean showCashStatus) {
        this.showCashStatus = showCashStatus;
    }

    public void addRegisters(List<OrderRegister> registers) {
        this.registers.addAll(registers);
        notifyDataSetChanged();
    }

    /**
     * Sets showCashStatus to the inverse, so hidden true means no status. A later
     * setShowCashStatus call changes showCashStatus without changing this field.
     */
    public void setCashStatusHidden(boolean cashStatusHidden) {
        this.cashStatusHidden = cashStatusHidden;
        showCashStatus = !cashStatusHidden;
    }

    @Override
    public int getItemCount() {
        return registers == null ? 0 : registers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever builds OrderRegisterHolder.
        bindRegister((OrderRegisterHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class OrderRegisterHolder extends RecyclerView.ViewHolder {

        private TextView orderTimeView;
        private TextView amountView;
        private TextView infoView;
        private TextView cashStatusView;

        public OrderRegisterHolder(View itemView) {
            super(itemView);
            orderTimeView = (TextView) itemView.findViewById(R.id.order_tiem);
            amountView = (TextView) itemView.findViewById(R.id.order_amount);
            infoView = (TextView) itemView.findViewById(R.id.order_info);
            cashStatusView = (TextView) itemView.findViewById(R.id.is_cash_tv);
        }
    }

}
