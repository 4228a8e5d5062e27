/*
 * Shows system messages in a RecyclerView, one row per SystemMessage with its title, content,
 * creation date and an unread marker. RecyclerView calls onCreateViewHolder and onBindViewHolder,
 * which hand off to createItemView and bindItemView. setMessages replaces the list and addMessages
 * extends it, and both redraw every row. Tapping a row marks the message read through the
 * presenter given to setMessageListener, when one is set, and then opens either a web page or a
 * detail screen.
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
import com.beltetec.zhangxunbao.company.WebActivity;
import com.beltetec.zhangxunbao.company.bean.SystemMessage;
import com.beltetec.zhangxunbao.company.bussiness.massageManager.MessagePresenter;
import com.beltetec.zhangxunbao.company.bussiness.massageManager.SystemMsgInfoActivity;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.SystemMessageViewHolder> {

    /**
     * Backing list. It may be null until setMessages supplies one, and getItemCount then reports
     * 0.
     */
    private List<SystemMessage> messages;
    private Context context;

    /**
     * Optional. While this is null, taps still open the message but never mark it read.
     */
    private MessagePresenter messageListener;

    public SystemMessageAdapter(Context context, List<SystemMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Inflates the same row layout on every call. The second argument carries the view type from
     * onCreateViewHolder and does not change the result.
     */
    public SystemMessageViewHolder createItemView(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.system_message_item, parent, false);
        return new SystemMessageViewHolder(itemView);
    }

    public void bindItemView(final SystemMessageViewHolder holder, int position) {
        final SystemMessage message = messages.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A message counts as unread when is_read is "0" and user_id is anything but "0",
                // the same test used for the marker below. For example, is_read "0" with user_id
                // "0" counts as read and is never sent to markRead. Hiding the marker here updates
                // the row at once, without waiting for a rebind.
                if (messageListener != null && message.getIs_read().equals("0") && !message.getUser_id().equals("0")) {
                    messageListener.markRead(message.getMsg_id());
                    holder.statusView.setVisibility(View.GONE);
                }

                // A link that StringUtils2.isUrl accepts opens in WebActivity. Any other link
                // shows the whole message in SystemMsgInfoActivity, so SystemMessage has to be
                // storable as an intent extra.
                if(StringUtils2.isUrl(message.getLink())){
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("MESSAGE_LINK", message.getLink());
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, SystemMsgInfoActivity.class);
                    intent.putExtra("MSG_CONTENT", message);
                    context.startActivity(intent);
                }
            }
        });
        holder.timeView.setText(message.getCreate_date());
        holder.titleView.setText(message.getTitle());
        holder.contentView.setText(message.getContent());

        // Visibility is set in both branches because a recycled holder keeps whatever visibility
        // its previous row left behind.
        if (message.getIs_read().equals("0") && !message.getUser_id().equals("0")) {
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
    }

    public void setMessageListener(MessagePresenter messageListener) {
        this.messageListener = messageListener;
    }

    public void setMessages(List<SystemMessage> messages){
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the held list, so the list object passed to the constructor or to
     * setMessages grows as well.
     */
    public void addMessages(List<SystemMessage> messages){
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public void onBindViewHolder(SystemMessageViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    @Override
    public SystemMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public class SystemMessageViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView contentView;
        private TextView timeView;
        private ImageView statusView;

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.message_system_title);
            contentView = (TextView) itemView.findViewById(R.id.system_message_content);
            timeView = (TextView) itemView.findViewById(R.id.system_message_time);
            statusView = (ImageView) itemView.findViewById(R.id.message_status);
        }


    }
}
