/*
 * Lists bank cards, showing each card's holder name, bank with last four digits, and a logo loaded
 * through Glide. Each row reports taps to one OnBankCardActionListener: card taps only when the
 * adapter was built clickable, delete taps whenever a listener is set. removeCard edits the list
 * it was given in place and redraws every row.
 */
package com.beltetec.zhangxunbao.master.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.BankCard;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List<BankCard> cards;
    
    private OnBankCardActionListener listener;
    /**
     * Set once in the constructor; false turns row taps into no-ops but leaves the delete button
     * working.
     */
    private boolean clickable;
    
    /**
     * Callbacks receive the BankCard of the row. The adapter removes nothing on its own;
     * removeCard does that when called.
     */
    public interface OnBankCardActionListener
    {
        void onCardClick(BankCard bankCard);
        
        void onCardDelete(BankCard bankCard);
    }
    
    public BankCardAdapter(Context context, List<BankCard> cards, boolean clickable)
    {
        super();
        
        this.context = context;
        this.cards = cards;
        this.clickable = clickable;
    }
    
    public BankCardViewHolder createBankCardViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_bankcard_item, parent, false);
        return new BankCardViewHolder(itemView);
    }
    
    public void bindBankCardViewHolder(BankCardViewHolder viewHolder, int position)
    {
        // The listeners keep this card object, so a tap refers to the card bound to this row
        // rather than to whatever later occupies the index.
        final BankCard card = cards.get(position);
        
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable && listener != null) {
                    listener.onCardClick(card);
                }
            }
        });
        viewHolder.masterView.setText(card.getAccount_name());
        // Shows the bank name plus the last four characters, so "6222001234" becomes "尾号1234".
        // Numbers of four characters or fewer show no bank info.
        if(card.getAccount_number().length()>4)
        {
            String cardInfo = card.getOpen_bank_name() + " (" + "尾号" + card.getAccount_number().substring(card.getAccount_number().length() - 4) + ")";
            viewHolder.infoView.setText(cardInfo);
        }
        else
        {
            viewHolder.infoView.setText("");
        }
        // A null logo drops any pending load and shows the placeholder.
        if(card.getBank_logo()!=null)
        {
            Glide.with(context).load(card.getBank_logo()).placeholder(R.mipmap.placeholder_avatar_big_2x).into(viewHolder.logoView);
        }
        else
        {
            Glide.with(context).load((String) null).placeholder(R.mipmap.placeholder_avatar_big_2x).into(viewHolder.logoView);
        }
        
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCardDelete(card);
                }
            }
        });
    }
    
    public void setListener(OnBankCardActionListener listener)
    {
        this.listener = listener;
    }
    
    /**
     * Removes by equals from the list passed to the constructor or setCards, so that list changes
     * for its owner too; the full refresh runs even when the card was absent.
     */
    public void removeCard(BankCard card)
    {
        if (cards.contains(card)) {
            cards.remove(card);
        }
        notifyDataSetChanged();
    }
    
    /**
     * Replaces the list and redraws all rows; null shows an empty list.
     */
    public void setCards(List<BankCard> cards)
    {
        this.cards = cards;
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBankCardViewHolder((BankCardViewHolder) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBankCardViewHolder(parent, viewType);
    }
    
    /**
     * Holds the logo, holder name, bank info and delete views, looked up once per inflated row.
     */
    public class BankCardViewHolder extends RecyclerView.ViewHolder
    {
        ImageView logoView;
        TextView masterView;
        TextView infoView;
        TextView deleteView;
        
        public BankCardViewHolder(View itemView)
        {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.bank_card_logo);
            masterView = (TextView) itemView.findViewById(R.id.bank_card_master);
            infoView = (TextView) itemView.findViewById(R.id.bank_card_info);
            deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }
    
}
