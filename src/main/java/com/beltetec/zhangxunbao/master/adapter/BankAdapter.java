/*
 * Lists banks by name in a RecyclerView and reports a tap on a row to one listener with that
 * bank's name and id. The RecyclerView overrides only forward to the typed create and bind
 * methods, which inflate list_bank_item and fill its bank_name text.
 */
package com.beltetec.zhangxunbao.master.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.Bank;

import java.util.List;

public class BankAdapter extends RecyclerView.Adapter
{
    
    private Context context;
    private List<Bank> banks;
    
    private OnBankSelectedListener listener;
    
    /**
     * Receives the name and id of the tapped bank; it is set through setOnBankSelectedListener,
     * and taps before that are ignored.
     */
    public interface OnBankSelectedListener
    {
        void onBankSelected(String bankName, String bankId);
    }
    
    public BankAdapter(Context context, List<Bank> banks)
    {
        super();
        
        this.context = context;
        this.banks = banks;
    }
    
    public BankViewHolder createBankViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_bank_item, parent, false);
        return new BankViewHolder(itemView);
    }
    
    /**
     * The click listener keeps the position from bind time but reads the list when tapped, so it
     * reports whichever bank sits at that index in the current list.
     */
    public void bindBankViewHolder(BankViewHolder holder, final int position)
    {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBankSelected(banks.get(position).getBank_name(), banks.get(position).getBank_id());
                }
            }
        });
        holder.nameView.setText(banks.get(position).getBank_name());
    }
    
    public void setOnBankSelectedListener(OnBankSelectedListener listener)
    {
        this.listener = listener;
    }
    
    /**
     * Replaces the list and redraws every row; null is accepted and shows nothing, since
     * getItemCount counts a null list as zero.
     */
    public void setBanks(List<Bank> banks)
    {
        this.banks = banks;
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        return banks == null ? 0 : banks.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBankViewHolder((BankViewHolder) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBankViewHolder(parent, viewType);
    }
    
    public class BankViewHolder extends RecyclerView.ViewHolder
    {
        TextView nameView;
        
        public BankViewHolder(View itemView)
        {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.bank_name);
        }
    }
    
}
