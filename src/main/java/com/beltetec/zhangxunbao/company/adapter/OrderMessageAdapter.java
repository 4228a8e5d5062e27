/*
 * Shows order notifications as rows with a title, a category, a text from type info, a joined
 * address, a time and an unread icon. onCreateViewHolder and onBindViewHolder forward to
 * createHolder and bindHolder. bindHolder drops messages lacking type info and fills the rest. A
 * row click marks the message read through the MessagePresenter and opens the order's detail
 * screen. The list belongs to the caller: setMessages swaps it, addMessages grows it and
 * bindHolder shrinks it.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.OrderMessage;
import com.beltetec.zhangxunbao.company.bussiness.massageManager.MessagePresenter;
import com.beltetec.zhangxunbao.company.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

import java.util.List;

public class OrderMessageAdapter extends RecyclerView.Adapter{

    /**
     * Held by reference, so changes here reach the caller's list; a null list makes getItemCount
     * report 0.
     */
    private List<OrderMessage> messages;
    private Context context;

    /**
     * Null until setMessageListener; while null, clicks open the detail screen without marking
     * anything read.
     */
    private MessagePresenter messageListener;

    public OrderMessageAdapter(Context context, List<OrderMessage> mls){
        this.context = context;
        this.messages = mls;
    }



    /**
     * Looks up the row's views once, so binds on recycled rows reuse them.
     */
    public class OrderMessageViewHolder extends RecyclerView.ViewHolder{

        private TextView titleText;
        private TextView eTypeText;
        private TextView descText;
        private TextView addressText;
        private TextView timeText;

        private ImageView statusIcon;

        public OrderMessageViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.message_order_title);
            eTypeText = (TextView) itemView.findViewById(R.id.message_order_etype);
            descText = (TextView) itemView.findViewById(R.id.message_order_desc);
            addressText = (TextView) itemView.findViewById(R.id.message_order_address);
            timeText = (TextView) itemView.findViewById(R.id.order_message_time);

            statusIcon = (ImageView) itemView.findViewById(R.id.message_status);
        }
    }

    public OrderMessageViewHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.order_message_item, parent, false);
        return new OrderMessageViewHolder(view);
    }

    public void bindHolder(final OrderMessageViewHolder holder, int position){
        final OrderMessage message = messages.get(position);

        if (message.getType_info() == null){
            //a message without type info is removed from the list
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    messages.remove(message);
                    notifyDataSetChanged();
                }
            });
        }else {

            // The listener is set again on every bind so a recycled row does not act on its
            // previous message.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (messageListener != null) {
                        // Only unread ("0") messages are reported, and the icon is hidden at once
                        // instead of on the next bind.
                        if (message.getIs_read().equals("0")) {
                            messageListener.markRead(message.getMsg_id());
                            holder.statusIcon.setVisibility(View.GONE);
                        }
                    }
                    // Opens the detail screen even without a listener; type info is non-null in
                    // this branch.
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("ORDER ID", message.getType_info().getOrder_id());
                    context.startActivity(intent);
                }
            });

            holder.timeText.setText(message.getCreate_date());
            // The title comes from the message itself, and the other fields come from its type
            // info.
            holder.titleText.setText(message.getContent());
            if (message.getType_info() != null) {
                holder.eTypeText.setText(message.getType_info().getCat_name());
                holder.descText.setText(message.getType_info().getHow_oos());
                // Blank address parts are set to "" on the model, so the joined text never reads
                // "null"; for example, qu_address "X" with a null address shows "X", and "X" with
                // "Y" shows "XY".
                if (!StringUtils2.isNotEmpty(message.getType_info().getQu_address())) message.getType_info().setQu_address("");
                if (!StringUtils2.isNotEmpty(message.getType_info().getAddress())) message.getType_info().setAddress("");
                holder.addressText.setText(message.getType_info().getQu_address() + message.getType_info().getAddress());
            }

            // Both branches are needed since a recycled row may still show the icon.
            if (message.getIs_read().equals("0")) {
                holder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }
        }
    }

    public void setMessageListener(MessagePresenter listener){
        this.messageListener = listener;
    }

    public void setMessages(List<OrderMessage> mls){
        this.messages = mls;
        notifyDataSetChanged();
    }

    public void addMessages(List<OrderMessage> mls){
        // Needs a non-null list; mls is appended as given, duplicates included.
        this.messages.addAll(mls);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only makes OrderMessageViewHolder instances.
        bindHolder((OrderMessageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
