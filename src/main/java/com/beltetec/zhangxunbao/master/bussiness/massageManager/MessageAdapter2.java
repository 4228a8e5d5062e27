/*
 * Shows message items in a RecyclerView, one system_message_item3 row per MessageItem, and opens
 * YanBaoDetailsActivity with the row's order id when a row is tapped. The framework calls
 * onCreateViewHolder and onBindViewHolder, which hand off to createHolder and bindHolder.
 * getItemCount reports 0 while the list is null, so the adapter can be built before any data
 * arrives. setItems replaces the list and appendItems adds to it, and each is followed by a full
 * notifyDataSetChanged.
 */
package com.beltetec.zhangxunbao.master.bussiness.massageManager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.YanBaoDetailsActivity;

import java.util.List;

public class MessageAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private List<MessageItem> items;
    private MessageListPresenter presenter;

    public MessageAdapter2(Context context, List<MessageItem> items) {
        this.context = context;
        this.items = items;
    }

    public MessageViewHolder createHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(context).inflate(R.layout.system_message_item3,parent,false);
        return new MessageViewHolder(itemView);
    }

    public void setPresenter(MessageListPresenter presenter) {
        this.presenter = presenter;
    }

    public void bindHolder(MessageViewHolder holder, int position){
        // Each bind replaces the row's click listener, so a recycled row opens the order of the
        // item most recently bound to it; a null entry leaves the previous listener and texts in
        // place.
        final MessageItem item = items.get(position);
        if (item != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, YanBaoDetailsActivity.class);
                    intent.putExtra("order_id", item.getOrder().getOrderId());
                    context.startActivity(intent);

                }
            });
            // Concatenating with "" turns a null field into the text "null" instead of passing
            // null to setText.
            holder.timeView.setText(item.getTime() + "");
            holder.titleView.setText(item.getTitle() + "");
            holder.contentView.setText(item.getContent() + "");
        }
    }

    /**
     * Keeps the given list itself rather than a copy, so later appendItems calls add into the
     * caller's list.
     */
    public void setItems(List<MessageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Needs setItems to have stored a non-null list first, because addAll on the initial null list
     * would throw.
     */
    public void appendItems(List<MessageItem> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MessageViewHolder instances.
        bindHolder((MessageViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder{

        private TextView titleView;

        private TextView contentView;

        private TextView timeView;

        private ImageView statusView;

        public MessageViewHolder(View view) {
            super(view);

            titleView = (TextView) view.findViewById(R.id.message_system_title);
            contentView = (TextView) view.findViewById(R.id.system_message_content);
            timeView = (TextView) view.findViewById(R.id.system_message_time);
            statusView = (ImageView) view.findViewById(R.id.message_status);
        }
    }
}
