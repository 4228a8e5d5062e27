/*
 * Lists withdrawal records with time, amount, masked bank account and a review status, and opens
 * CashRegisterInfoActivity for a tapped record. The list starts null. setRegisters assigns it
 * without redrawing, while addRegisters appends to it and redraws. Each bind captures its record
 * for the row's click handler.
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
import com.beltetec.zhangxunbao.master.bean.CashRegister;
import com.beltetec.zhangxunbao.master.bussiness.accountManager.CashRegisterInfoActivity;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;

import java.util.List;

public class CashRegisterAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List<CashRegister> registers;
    
    /**
     * No list is set here, so getItemCount reports 0 until setRegisters runs.
     */
    public CashRegisterAdapter(Context context)
    {
        super();
        
        this.context = context;
    }
    
    public CashRegisterViewHolder createCashRegisterViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_cash_register_item, parent, false);
        return new CashRegisterViewHolder(itemView);
    }
    
    public void bindCashRegisterViewHolder(CashRegisterViewHolder viewHolder, int position)
    {
        final CashRegister register = registers.get(position);
        // The record travels under the CASH_REGISTER key, so CashRegister has to be a type Intent
        // extras accept, such as Serializable or Parcelable.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CashRegisterInfoActivity.class);
                intent.putExtra("CASH_REGISTER", register);
                context.startActivity(intent);
            }
        });
        // Each space becomes a line break, so a date and a time separated by one space stack on
        // two lines.
        viewHolder.timeView.setText(register.getAdd_time().replace(" ","\n"));
        viewHolder.amountView.setText(register.getAmount());
        // Needs a non-empty number longer than four characters; "12345678" shows the bank name
        // followed by "(尾号5678)", and shorter or empty numbers clear the text.
        if (StringUtils2.isNotEmpty(register.getAccount_number()) && register.getAccount_number().length() > 4) {
            String bankInfo = register.getOpen_bank_name() + " (尾号" + register.getAccount_number().substring(register.getAccount_number().length() - 4) + ")";
            viewHolder.bankInfoView.setText(bankInfo);
        } else {
            viewHolder.bankInfoView.setText("");
        }
        // is_paid arrives as a string code: "0" pending review, "1" approved, "2" paid out, "3"
        // rejected, each with its own color. Any other value leaves the status view's text and
        // color unchanged.
        switch (register.getIs_paid())
        {
            case "0":
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.gray));
                viewHolder.statusView.setText("待审核");
                break;
            case "1":
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.green));
                viewHolder.statusView.setText("审核通过");
                break;
            case "2":
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.black));
                viewHolder.statusView.setText("提现成功");
                break;
            case "3":
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.red));
                viewHolder.statusView.setText("审核不通过");
                break;
            default:
                break;
        }
    }
    
    /**
     * Only assigns, so the caller must trigger a refresh for rows to change. It must run before
     * addRegisters, which appends to this list.
     */
    public void setRegisters(List<CashRegister> registers)
    {
        this.registers = registers;
    }
    
    /**
     * Appends in place to the list given to setRegisters, so that list grows for its owner too,
     * then redraws every row.
     */
    public void addRegisters(List<CashRegister> registers)
    {
        this.registers.addAll(registers);
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        return registers == null ? 0 : registers.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCashRegisterViewHolder((CashRegisterViewHolder) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCashRegisterViewHolder(parent, viewType);
    }
    
    /**
     * Caches the time, amount, bank info and status views, looked up once per inflated row.
     */
    public class CashRegisterViewHolder extends RecyclerView.ViewHolder
    {
        private TextView timeView;
        private TextView amountView;
        private TextView bankInfoView;
        private TextView statusView;
        
        public CashRegisterViewHolder(View itemView)
        {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.cash_tiem);
            amountView = (TextView) itemView.findViewById(R.id.cash_amount);
            bankInfoView = (TextView) itemView.findViewById(R.id.cash_bank_info);
            statusView = (TextView) itemView.findViewById(R.id.cash_status);
        }
    }
    
}
