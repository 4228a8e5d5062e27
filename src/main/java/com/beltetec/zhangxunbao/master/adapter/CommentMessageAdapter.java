/*
 * Shows comment notifications from a list of CommentMessage, each row with date, avatar, user name
 * and content taken from the message's type info, plus an unread dot. Tapping a row marks an
 * unread message read through the MessageListPresenter, if one is set, then opens
 * OrderCommentActivity for the message's order. A message with null type info is removed from the
 * backing list after it is bound. setMessages replaces the list and addMessages appends to it.
 */
package com.beltetec.zhangxunbao.master.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.CommentMessage;
import com.beltetec.zhangxunbao.master.bussiness.massageManager.MessageListPresenter;
import com.beltetec.zhangxunbao.master.bussiness.orderComment.OrderCommentActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentMessageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CommentMessage> messages;
    private MessageListPresenter listener;

    public CommentMessageAdapter(Context context, List<CommentMessage> commentMessageList) {
        this.context = context;
        this.messages = commentMessageList;
    }

    @Override
    public CommentMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_comment_message_item3, parent, false);
        return new CommentMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommentMessageViewHolder) holder, position);
    }

    /**
     * The click listener and the avatar target capture this holder and message at bind time.
     */
    public void bindViewHolder(final CommentMessageViewHolder holder, int position) {
        final CommentMessage message = messages.get(position);
        // messages without type info are dropped from the list
        if (message.getType_info() == null) {
            // The removal is posted to run after the current pass. RecyclerView throws
            // IllegalStateException if the adapter is notified while it is computing a layout,
            // which is when binding happens. List.remove(Object) drops the first element equal to
            // this message.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    messages.remove(message);
                    notifyDataSetChanged();
                }
            });
            // Returning here leaves the row's views unbound for this message.
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an is_read value of "0" counts as unread, and getIs_read must not return
                // null here. The dot is hidden on this view at once, without waiting for a rebind.
                if (listener != null && message.getIs_read().equals("0")) {
                    listener.markRead(message.getMsg_id());
                    holder.readIndicator.setVisibility(View.GONE);
                }
                Intent intent = new Intent(context, OrderCommentActivity.class);
                // Uses the same "ORDER ID" extra key that OrderAdapter2 uses to open this
                // activity.
                intent.putExtra("ORDER ID", message.getType_info().getOrder_id());
                context.startActivity(intent);
            }
        });
        holder.date.setText(message.getCreate_date());
        if (message.getType_info() != null) {
            Glide
                    .with(context)
                    .load(message.getType_info().getAvatar())
                    .asBitmap()
                    .placeholder(R.mipmap.placeholder_avatar_big_2x)
                    .into(new BitmapImageViewTarget(holder.avatar) {
                        // The target is overridden so the loaded bitmap is set straight on the
                        // holder's avatar view.
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            holder.avatar.setImageBitmap(resource);
                        }
                    });
            holder.userName.setText(message.getType_info().getUser_name());
            holder.content.setText(message.getType_info().getContent());
        }

        // Both branches set the dot's visibility, so a recycled row never keeps an earlier
        // message's read state.
        if (message.getIs_read().equals("0")) {
            holder.readIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.readIndicator.setVisibility(View.GONE);
        }
    }

    public void setListener(MessageListPresenter listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object, which addMessages and the null-type-info removal then change
     * in place.
     */
    public void setMessages(List<CommentMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * The current list must be non-null and modifiable.
     */
    public void addMessages(List<CommentMessage> commentMessageList) {
        messages.addAll(commentMessageList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public class CommentMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView date;
        private TextView userName;
        private CircleImageView avatar;
        private TextView content;
        private ImageView readIndicator;

        public CommentMessageViewHolder(View view) {
            super(view);
            this.date = (TextView) view.findViewById(R.id.comment_message_date);
            this.userName = (TextView) view.findViewById(R.id.comment_message_user_name);
            this.content = (TextView) view.findViewById(R.id.comment_message_content);
            this.avatar = (CircleImageView) view.findViewById(R.id.comment_message_user_image);
            this.readIndicator = (ImageView) view.findViewById(R.id.comment_message_is_read);
        }
    }
}
