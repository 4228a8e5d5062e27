/*
 * Lists bank cards in a RecyclerView, each row showing the account name, the bank name with the
 * last four account digits, a Glide-loaded logo and a delete button. A row tap reaches
 * onCardSelected only when the adapter was built with clickable true, while the delete button
 * calls onCardDeleted either way. removeCard takes a card out of the shared list and redraws, and
 * setCards swaps the whole list.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.BankCard;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder>{
    private Context context;
    private List<BankCard> cards;
    private OnBankCardClickListener onCardClickListener;
    /**
     * Fixed at construction. When false, the row click handler is still attached but does nothing,
     * and the delete button keeps working.
     */
    private boolean clickable = false;

    public BankCardAdapter(Context context, List<BankCard> cards, boolean clickable){
        this.context = context;
        this.cards = cards;
        this.clickable = clickable;
    }

    @Override
    public BankCardAdapter.BankCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.bankcard_item, viewGroup, false);
        return new BankCardAdapter.BankCardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BankCardViewHolder viewHolder, int i) {
        // Captured as final so both click handlers report this exact object rather than whatever
        // sits at index i when they fire.
        final BankCard card = cards.get(i);

        // Both this handler and the delete handler below are replaced on every bind, so a recycled
        // row never reports the card it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    if (onCardClickListener != null) {
                        onCardClickListener.onCardSelected(card);
                    }
                }
            }
        });

        viewHolder.master.setText(card.getAccount_name());
        // The info text is set only when the number has more than four digits. For example,
        // "6222000012345678" gives the bank name plus " (尾号5678)". A shorter number shows no
        // bank info.
        if (card.getAccount_number().length() > 4){
            String text = card.getOpen_bank_name() + " (尾号" + card.getAccount_number().substring(card.getAccount_number().length()-4) + ")";
            viewHolder.info.setText(text);
        } else {
            viewHolder.info.setText("");
        }
        // The logo loads only when a URL is present. Otherwise any pending load is dropped and the
        // view is cleared.
        if (card.getBank_logo() != null){
            Glide.with(this.context).load(card.getBank_logo()).into(viewHolder.logo);
        } else {
            Glide.with(this.context).load((String) null).into(viewHolder.logo);
        }

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCardClickListener != null){
                    onCardClickListener.onCardDeleted(card);
                }
            }
        });
    }

    public void setOnCardClickListener(OnBankCardClickListener onCardClickListener){
        this.onCardClickListener = onCardClickListener;
    }

    /**
     * Looks the card up with equals on the list held since the constructor or setCards, so the
     * caller's list shrinks too. The list must be non-null here because contains is called on it
     * directly. The redraw runs even when the card was not found.
     */
    public void removeCard(BankCard card){
        if (cards.contains(card)){
            cards.remove(card);
        }
        notifyDataSetChanged();
    }



    /**
     * Stores the caller's list by reference, so later removeCard calls change that same list.
     */
    public void setCards(List<BankCard> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any cards arrive.
        return cards == null ? 0:cards.size();
    }

    public class BankCardViewHolder extends RecyclerView.ViewHolder{
        ImageView logo;
        TextView master;
        TextView info;
        TextView delete;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.bank_card_logo);
            master = (TextView) itemView.findViewById(R.id.bank_card_master);
            info = (TextView) itemView.findViewById(R.id.bank_card_info);
            delete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnBankCardClickListener{
        /**
         * Called on a row tap, and only when the adapter was built with clickable true.
         */
        void onCardSelected(BankCard card);
        /**
         * Called from the row's delete button. The adapter does not remove the card itself;
         * removeCard must be called to drop it from the list.
         */
        void onCardDeleted(BankCard card);
    }
}
