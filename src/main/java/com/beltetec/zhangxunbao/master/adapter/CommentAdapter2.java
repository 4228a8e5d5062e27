/*
 * Binds a list of CommentContent into recycled comment rows showing the user name, date, star
 * rating with score text, comment body, avatar, an optional photo grid and two optional reply
 * blocks. Taps on a row and on the reply link are passed to an optional CommentReplyListener set
 * through setListener; with none set, taps do nothing. setComments replaces the backing list and
 * addComments appends to it, and both redraw every row. Which reply parts show depends on which
 * reply texts are present, and their paddings change so the two blocks sit together.
 */
package com.beltetec.zhangxunbao.master.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hedgehog.ratingbar.RatingBar;
import com.lzy.ninegrid.ImageInfo;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.CommentContent;
import com.beltetec.zhangxunbao.master.bean.Photo_list;
import com.beltetec.zhangxunbao.master.ui.ExtendsNineGrid;
import com.beltetec.zhangxunbao.master.ui.NewNineGridClick;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private List<CommentContent> comments;
    private CommentReplyListener listener;

    public CommentAdapter2(Context context, List<CommentContent> commentContentList) {
        this.context = context;
        this.comments = commentContentList;
    }

    /**
     * Multiplies by the screen density and truncates toward zero, so 10 dp is 30 px at density 3.0
     * and 15 px at 1.5.
     */
    private int dpToPx(int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_comment_item3, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommentViewHolder) holder, position);
    }

    NewNineGridClick nineGridAdapter;

    /**
     * Rows are recycled, so every branch below sets both visibility and padding for each part; a
     * branch that skipped one would show values left from an earlier comment. The click listeners
     * capture the comment bound at this moment.
     */
    public void bindViewHolder(final CommentViewHolder holder, final int position) {
        final CommentContent comment = comments.get(position);
        // The whole row reports the comment's order id, not its comment id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(comment.getOrder_id());
                }
            }
        });
        holder.userName.setText(comment.getUser_name());
        holder.date.setText(comment.getAdd_time());
        // The score string must parse as a float, or Float.valueOf throws NumberFormatException;
        // "4.5" gives 4.5 stars and the text "4.5分".
        if (StringUtils2.isNotEmpty(comment.getScore())) {
            float score = Float.valueOf(comment.getScore());
            holder.ratingBar.setStar(score);
            holder.score.setText(comment.getScore() + "分");
        } else {
            // Resets the stars and text so a recycled row never keeps the previous comment's
            // rating.
            holder.ratingBar.setStar(0);
            holder.score.setText("");
        }
        holder.comment.setText(comment.getContent());
        int padding = dpToPx(10);
        // When the first reply text exists, the reply link is hidden and the company block gets
        // top padding 0 so it sits directly under the reply. Otherwise the link is shown and the
        // company block gets full padding on all sides.
        if (StringUtils2.isNotEmpty(comment.getHf_content())) {
            holder.clickReply.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyText.setText(comment.getHf_content());
            holder.companyReplyLayout.setPadding(padding, 0, padding, padding);
        } else {
            holder.replyLayout.setVisibility(View.GONE);
            holder.clickReply.setVisibility(View.VISIBLE);
            holder.clickReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Passes the comment id and the commenter's name so the listener can
                        // address the reply.
                        listener.onReply(comment.getComment_id(), comment.getUser_name());
                    }
                }
            });
            holder.companyReplyLayout.setPadding(padding, padding, padding, padding);
        }
        // When the company reply follows, the reply block's bottom padding is halved (5 dp worth
        // with the 10 dp padding) to close the gap. Otherwise it gets full padding.
        if (StringUtils2.isNotEmpty(comment.getQyhf_content())) {
            holder.companyReplyLayout.setVisibility(View.VISIBLE);
            holder.companyReplyText.setText(comment.getQyhf_content());
            holder.replyLayout.setPadding(padding, padding, padding, padding / 2);
        } else {
            holder.companyReplyLayout.setVisibility(View.GONE);
            holder.replyLayout.setPadding(padding, padding, padding, padding);
        }
        // Shows the placeholder image while the avatar loads.
        Glide
                .with(context)
                .load(comment.getAvatar())
                .asBitmap()
                .placeholder(R.mipmap.placeholder_avatar_big_2x)
                .into(holder.avatar);
        // A null photo list hides the grid. A non-null empty list still shows the grid, with zero
        // images.
        if(comment.getPhoto_list() != null) {
            List<ImageInfo> imageInfo = new ArrayList<>();
            List<Photo_list> photo_list = comment.getPhoto_list();
            // Each photo gives one ImageInfo built from its img_original value.
            for (int i = 0;i < photo_list.size();i++) {
                ImageInfo imageInfo1 = new ImageInfo();
                imageInfo1.b(photo_list.get(i).getImg_original());
                imageInfo1.a(photo_list.get(i).getImg_original());
                imageInfo.add(imageInfo1);
            }
            Log.e("TEST1234","走到这了");
            // A new grid adapter is built on every bind. The field keeps only the one for the most
            // recently bound row.
            nineGridAdapter = new NewNineGridClick(context,imageInfo);
            holder.imageList.setAdapter(nineGridAdapter);
            holder.imageList.setVisibility(View.VISIBLE);
            Log.e("TEST1234","走到这了2");
        } else {
            holder.imageList.setVisibility(View.GONE);
        }

    }

    public void setListener(CommentReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object itself, so later calls to addComments change that same list.
     */
    public void setComments(List<CommentContent> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Calls addAll on the current list, so it must be non-null and modifiable. An unmodifiable
     * list throws UnsupportedOperationException.
     */
    public void addComments(List<CommentContent> commentContentList) {
        this.comments.addAll(commentContentList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return comments == null ? 0 : comments.size();
    }

    /**
     * Looks up the row's child views once per inflated view, so binding does not repeat
     * findViewById.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView userName;
        private TextView date;
        private RatingBar ratingBar;
        private TextView score;
        private TextView comment;
        private LinearLayout imageLayout;
        private TextView clickReply;
        private LinearLayout replyLayout;
        private TextView replyText;
        private LinearLayout companyReplyLayout;
        private TextView companyReplyText;
        ExtendsNineGrid imageList;

        public CommentViewHolder(View view) {
            super(view);
            this.avatar = (CircleImageView) view.findViewById(R.id.user_image);
            this.userName = (TextView) view.findViewById(R.id.user_name);
            this.date = (TextView) view.findViewById(R.id.date);
            this.imageList = (ExtendsNineGrid) view.findViewById(R.id.image_list2);
            this.ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
            this.score = (TextView) view.findViewById(R.id.score);
            this.comment = (TextView) view.findViewById(R.id.comment);
            this.imageLayout = (LinearLayout) view.findViewById(R.id.image_list);
            this.clickReply = (TextView) view.findViewById(R.id.click_reply);
            this.replyLayout = (LinearLayout) view.findViewById(R.id.reply_content);
            this.replyText = (TextView) view.findViewById(R.id.reply_content_text);
            this.companyReplyLayout = (LinearLayout) view.findViewById(R.id.company_reply_content);
            this.companyReplyText = (TextView) view.findViewById(R.id.company_reply_content_text);
        }
    }

    /**
     * onReply receives the comment id and user name; onItemClick receives the order id of the
     * tapped comment.
     */
    public interface CommentReplyListener {
        void onReply(String commentId, String userName);

        void onItemClick(String orderId);
    }
}
