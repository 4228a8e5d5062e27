/*
 * Shows order notification messages in a RecyclerView, one inflated row per OrderMessage, through
 * a holder that caches the six row views. onCreateViewHolder and onBindViewHolder pass straight to
 * createHolder and bindOrderMessage. Rows whose message carries type info can be tapped: the tap
 * can report the message as read to the presenter and then opens the order detail screen. Rows
 * without type info show only time and content and do nothing when tapped. setMessages and
 * addMessages change the list and redraw every row.
 */
package com.beltetec.zhangxunbao.master.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.OrderMessage;
import com.beltetec.zhangxunbao.master.bussiness.massageManager.MessageListPresenter;
import com.beltetec.zhangxunbao.master.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;

import java.util.List;

public class OrderMessageAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Held by reference and not copied, so addMessages appends into the caller's own list object.
     */
    private List<OrderMessage> messages;

    /**
     * Optional. When it is null, tapping an unread row still opens the order, but the message is
     * not marked read and its dot stays.
     */
    private MessageListPresenter readListener;

    public OrderMessageAdapter(Context context, List<OrderMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Every row uses the same layout whatever viewType is passed.
     */
    public OrderMessageHolder createHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(context).inflate(R.layout.list_order_message_item3,parent,false);
        return new OrderMessageHolder(v);
    }

    public void bindOrderMessage(final OrderMessageHolder holder, final int position){
        final OrderMessage message = messages.get(position);
        // Only messages with type info have an order to open, so only they get a click listener.
        // The rest take the else branch below.
        if(message.getType_info()!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // is_read must be non-null because equals is called on it, and "0" means
                    // unread. The dot is hidden at once rather than on the next rebind.
                    if(readListener!=null&& message.getIs_read().equals("0")){
                        readListener.markRead(message.getMsg_id());
                        holder.statusView.setVisibility(View.GONE);
                    }
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    // The extra key contains a space, so a reader has to use exactly "ORDER ID".
                    intent.putExtra("ORDER ID", message.getType_info().getOrder_id());
                    context.startActivity(intent);
                }
            });

            holder.timeView.setText(message.getCreate_date());
            holder.titleView.setText(message.getContent());
            if(message.getType_info()!=null) {
                holder.typeView.setText(message.getType_info().getCat_name());
                holder.descView.setText(message.getType_info().getHow_oos());
                // When StringUtils2.isNotEmpty rejects a part, it is set to "" on the bean itself.
                // The concatenation below then joins only the parts that passed and never a
                // literal "null".
                if (!StringUtils2.isNotEmpty(message.getType_info().getQu_address())) {
                    message.getType_info().setQu_address("");
                }
                if (!StringUtils2.isNotEmpty(message.getType_info().getAddress())) {
                    message.getType_info().setAddress("");
                }
                // The two parts are joined with no separator, for example "Area" + "Road 5" gives
                // "AreaRoad 5".
                holder.addressView.setText(message.getType_info().getQu_address() + message.getType_info().getAddress());
            }
            // Visibility is set in both cases because a recycled holder may still show the dot
            // from an earlier row.
            if(message.getIs_read().equals("0")){
                holder.statusView.setVisibility(View.VISIBLE);
            }else {
                holder.statusView.setVisibility(View.GONE);
            }
        } else {
            // The listener is cleared so a recycled holder does not keep the click of an order row
            // it showed before.
            holder.itemView.setOnClickListener(null);
            holder.timeView.setText(message.getCreate_date());
            holder.titleView.setText(message.getContent());
            holder.typeView.setText("");
            holder.descView.setText("");
            holder.addressView.setText("");
            // The "0".equals form accepts a null is_read, which shows no dot.
            holder.statusView.setVisibility("0".equals(message.getIs_read()) ? View.VISIBLE : View.GONE);
        }
    }

    public void setReadListener(MessageListPresenter readListener) {
        this.readListener = readListener;
    }

    public void setMessages(List<OrderMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null, modifiable current list, because it calls addAll on that list.
     */
    public void addMessages(List<OrderMessage> messages) {
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever builds OrderMessageHolder.
        bindOrderMessage((OrderMessageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class OrderMessageHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView typeView;
        private TextView descView;
        private TextView addressView;
        private TextView timeView;
        private ImageView statusView;

        public OrderMessageHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.message_order_title);
            typeView = (TextView) itemView.findViewById(R.id.message_order_etype);
            descView = (TextView) itemView.findViewById(R.id.message_order_desc);
            addressView = (TextView) itemView.findViewById(R.id.message_order_address);
            timeView = (TextView) itemView.findViewById(R.id.order_message_time);
            statusView = (ImageView) itemView.findViewById(R.id.message_status);
        }
    }

}
