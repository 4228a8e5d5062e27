/*
 * Renders system messages as RecyclerView rows and opens either a web page or a detail screen when
 * a row is tapped. Each row shows the title, content and creation time, plus an unread marker that
 * is visible only when is_read is "0" and user_id is not "0". Tapping such an unread row asks the
 * MessageListPresenter, if one is set, to mark it read, and hides the marker at once. The link
 * then decides the destination: a URL goes to WebActivity under "MESSAGE_LINK", and anything else
 * passes the whole message to SystemMsgInfoActivity under "MSG_CONTENT". setMessages replaces the
 * list, while addMessages appends to it.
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
import com.beltetec.zhangxunbao.master.WebActivity;
import com.beltetec.zhangxunbao.master.bean.SystemMessage;
import com.beltetec.zhangxunbao.master.bussiness.massageManager.MessageListPresenter;
import com.beltetec.zhangxunbao.master.bussiness.massageManager.SystemMsgInfoActivity;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.SystemMessageViewHolder> {
    public class SystemMessageViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView contentView;
        private TextView timeView;
        private ImageView statusIcon;
        public SystemMessageViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.message_system_title);
            this.contentView = (TextView) itemView.findViewById(R.id.system_message_content);
            this.timeView = (TextView) itemView.findViewById(R.id.system_message_time);
            this.statusIcon = (ImageView) itemView.findViewById(R.id.message_status);
        }
    }

    private Context context;
    private List<SystemMessage> messages;
    /**
     * Optional; while it is unset, tapping still opens the message but never reports it as read.
     */
    private MessageListPresenter messageListener;
    public SystemMessageAdapter(Context context, List<SystemMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public SystemMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.system_message_item, parent, false);
        return new SystemMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SystemMessageViewHolder holder, int position) {
        final SystemMessage message = messages.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 判断当前点击的消息是否已读，如果未读就将状态更改为已读
                 */
                if (messageListener != null && message.getIs_read().equals("0") && !message.getUser_id().equals("0")) {
                    // Uses the same unread test as the marker in onBindViewHolder, so only rows
                    // that show the marker are reported. The marker is hidden locally without
                    // waiting for the presenter.
                    messageListener.markRead(message.getMsg_id());
                    holder.statusIcon.setVisibility(View.GONE);
                }
                /**
                 * 判断消息是否是URL，如果是就使用WebActivity 展示，否则就使用SystemMsgInfoActivity展示详情
                 */
                if (StringUtils2.isUrl(message.getLink())) {
                    // Chosen when StringUtils2.isUrl accepts the link; every other link opens the
                    // detail screen instead.
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("MESSAGE_LINK", message.getLink());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, SystemMsgInfoActivity.class);
                    // The whole SystemMessage goes in as an extra, so it must be Parcelable or
                    // Serializable for putExtra to accept it.
                    intent.putExtra("MSG_CONTENT", message);
                    context.startActivity(intent);
                }

            }
        });
        holder.timeView.setText(message.getCreate_date());
        holder.titleView.setText(message.getTitle());
        holder.contentView.setText(message.getContent());
        // is_read and user_id are dereferenced directly, so every message needs both non-null. The
        // GONE branch matters because holders are recycled: without it, a read row could inherit
        // the marker from an unread one.
        if (message.getIs_read().equals("0") && !message.getUser_id().equals("0")) {
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }
    }

    public void setMessageListener(MessageListPresenter messageListener) {
        this.messageListener = messageListener;
    }

    public void setMessages(List<SystemMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void addMessages(List<SystemMessage> messages) {
        // Appends to the current list object, so that list must be non-null; it is set by the
        // constructor or by setMessages. The whole list is then redrawn.
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return messages == null ? 0 : messages.size();
    }
}
