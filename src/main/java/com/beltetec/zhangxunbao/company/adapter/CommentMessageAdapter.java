/*
 * Shows comment notifications in a RecyclerView, one row per CommentMessage with date, commenter
 * avatar, name, text and an unread marker. The framework calls onCreateViewHolder and
 * onBindViewHolder, which only forward to createHolder and bindHolder. bindHolder drops messages
 * that carry no type info and makes each remaining row's click mark it read and open the comment
 * screen for its order. The message list is shared with the caller: setMessages swaps it,
 * addMessages appends to it, and bindHolder may remove from it.
 */
package com.beltetec.zhangxunbao.company.adapter;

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
import com.beltetec.zhangxunbao.company.bean.CommentMessage;
import com.beltetec.zhangxunbao.company.bussiness.massageManager.MessagePresenter;
import com.beltetec.zhangxunbao.company.bussiness.orderComment.OrderCommentActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentMessageAdapter extends RecyclerView.Adapter{

    /**
     * Held by reference, so appends and removals here change the caller's list too; a null list
     * makes getItemCount report 0.
     */
    private List<CommentMessage> messages;
    private Context context;
    /**
     * Stays null until setMessageListener; while null, clicks still open the comment screen but
     * nothing is marked read.
     */
    private MessagePresenter messageListener;

    public CommentMessageAdapter(final Context context, List<CommentMessage> messages){
        this.context = context;
        this.messages = messages;
    }



    /**
     * Looks up the row's views once per inflated layout, so binds on recycled rows reuse them.
     */
    public class CommentMessageViewHolder extends RecyclerView.ViewHolder{

        private TextView dateText;
        private TextView userNameText;
        private TextView contentText;
        private CircleImageView avatarImage;

        private ImageView readIcon;

        public CommentMessageViewHolder(View itemView) {
            super(itemView);

            dateText = (TextView)itemView.findViewById(R.id.comment_message_date);
            userNameText = (TextView)itemView.findViewById(R.id.comment_message_user_name);
            contentText = (TextView)itemView.findViewById(R.id.comment_message_content);
            avatarImage = (CircleImageView)itemView.findViewById(R.id.comment_message_user_image);
            readIcon = (ImageView) itemView.findViewById(R.id.comment_message_is_read);
        }
    }

    public CommentMessageViewHolder createHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.list_comment_message_item, parent, false);
        return new CommentMessageViewHolder(view);
    }

    public void bindHolder(final CommentMessageViewHolder holder, int position){
        final CommentMessage message = messages.get(position);

        if (message.getType_info() == null){
            //a message without type info is removed from the list
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    // Removing by object rather than by index keeps this correct even if positions
                    // shifted before the posted run executes.
                    messages.remove(message);
                    notifyDataSetChanged();
                }
            });
        }else {
            // The listener is set again on every bind because a recycled holder would otherwise
            // keep the previous message's listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (messageListener != null) {
                        // Only unread ("0") messages are reported, and the icon is hidden at once
                        // instead of on the next bind.
                        if (message.getIs_read().equals("0")) {
                            messageListener.markRead(message.getMsg_id());
                            holder.readIcon.setVisibility(View.GONE);
                        }
                    }
                    // Opens the comment screen whether or not a listener is set; type info is
                    // non-null in this branch, so the order id is available.
                    Intent intent = new Intent(context, OrderCommentActivity.class);
                    intent.putExtra("ORDER ID", message.getType_info().getOrder_id());
                    context.startActivity(intent);
                }
            });

            holder.dateText.setText(message.getCreate_date());
            if (message.getType_info() != null) {
                // Glide loads the avatar as a Bitmap and shows the placeholder until it arrives;
                // onResourceReady then puts the decoded bitmap straight into this holder's
                // circular view.
                Glide.with(context).load(message.getType_info().getAvatar()).asBitmap()
                        .placeholder(R.mipmap.placeholder_avatar_big_2x).into(new BitmapImageViewTarget(holder.avatarImage) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        holder.avatarImage.setImageBitmap(resource);
                    }
                });
                holder.userNameText.setText(message.getType_info().getUser_name());
                holder.contentText.setText(message.getType_info().getContent());
            }

            // Both branches are needed because a recycled row may still show the icon from an
            // unread message.
            if (message.getIs_read().equals("0")) {
                holder.readIcon.setVisibility(View.VISIBLE);
            } else {
                holder.readIcon.setVisibility(View.GONE);
            }
        }
    }

    public void setMessageListener(MessagePresenter listener){
        this.messageListener = listener;
    }

    public void setMessages(List<CommentMessage> mls){
        // Replaces the reference, so later appends and removals act on mls itself.
        this.messages = mls;
        notifyDataSetChanged();
    }

    public void addMessages(List<CommentMessage> mls){
        // Needs a non-null list from the constructor or setMessages; mls is appended as given,
        // duplicates included.
        this.messages.addAll(mls);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CommentMessageViewHolder.
        bindHolder((CommentMessageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
