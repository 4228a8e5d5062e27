/*
 * Shows customer comments in a RecyclerView: avatar, name, time, star score, text and a photo
 * grid. Each row also has a staff reply block and a company reply block, and each block appears
 * only when its content is non-empty. A row tap reports the comment's order id to
 * OnCommentClickListener, and the reply button, shown only when no company reply exists, reports
 * the comment id and user name. The padding of the two reply blocks depends on which of them are
 * visible. setComments swaps the list and addComments appends to it, and both redraw every row.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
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
import com.beltetec.zhangxunbao.company.bean.CommentContent;
import com.beltetec.zhangxunbao.company.bean.Photo_list;
import com.beltetec.zhangxunbao.company.ui.ExtendsNineGrid;
import com.beltetec.zhangxunbao.company.ui.NewNineGridClick;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter2 extends RecyclerView.Adapter<CommentAdapter2.CommentViewHolder> {
    private Context context;
    private List<CommentContent> comments;
    private OnCommentClickListener onCommentClickListener;

    public CommentAdapter2(Context context, List<CommentContent>comments){
        this.context = context;
        this.comments = comments;
    }

    @Override
    public CommentAdapter2.CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_comment_item, parent, false);
        return new CommentAdapter2.CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CommentAdapter2.CommentViewHolder holder, int position) {
        // Captured as final so the row and reply click handlers report this exact comment.
        final CommentContent comment = comments.get(position);

        //订单编号点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentClickListener != null){
                    onCommentClickListener.onOrderClick(comment.getOrder_id());
                }
            }
        });

        //加载用户名
        holder.userName.setText(comment.getUser_name());
        //时间
        holder.date.setText(comment.getAdd_time());

        // An empty score clears the stars and score text. A present
        // score must parse as a float. For example, "4.5" gives 4.5 stars and "4.5分".
        if (StringUtils2.isNotEmpty(comment.getScore())){
            // A non-numeric score such as "abc" makes Float.valueOf throw NumberFormatException,
            // which stops the bind.
            float score = Float.valueOf(comment.getScore());
            holder.ratingBar.setStar(score);
            // String.format uses the default locale, so the decimal separator follows it. With a
            // dot locale, "4" becomes "4.0分" and "3.25" becomes "3.2分" or "3.3分" depending on
            // rounding of the float.
            holder.score.setText(String.format("%.1f", Float.valueOf(comment.getScore())) + "分");
        } else {
            holder.ratingBar.setStar(0);
            holder.score.setText("");
        }

        //加载内容
        holder.content.setText(comment.getContent());
        // Converts 10 dp to pixels using the screen density. For example, a density of 3.0 gives
        // 30 px, so pixel / 2 below is 15 px.
        int pixel = (int)(10 * context.getResources().getDisplayMetrics().density);
        // With no hf_content, the staff block is hidden and the company block gets even padding.
        // Otherwise the staff block is shown and the company block's top padding drops to 0.
        if (!StringUtils2.isNotEmpty(comment.getHf_content())) {
            holder.staffReplyContent.setVisibility(View.GONE);
            holder.companyReplyContent.setPadding(pixel, pixel, pixel, pixel);
        } else {
            holder.companyReplyContent.setPadding(pixel, 0, pixel, pixel);
            holder.staffReplyContent.setVisibility(View.VISIBLE);
            holder.staffReplyContentText.setText(comment.getHf_content());
        }

        // With a company reply, the reply button is hidden and the staff block's bottom padding is
        // halved, for example 15 px instead of 30 px. Without one, the button is shown and the
        // staff block gets even padding. Both branches set the same visibility and padding values
        // because recycled rows otherwise keep the previous comment's values.
        if (StringUtils2.isNotEmpty(comment.getQyhf_content())) {
            holder.companyReplyContent.setVisibility(View.VISIBLE);
            holder.companyReplyContentText.setText(comment.getQyhf_content());
            holder.clickReply.setVisibility(View.GONE);
            holder.staffReplyContent.setPadding(pixel, pixel, pixel, pixel / 2);
        } else {
            holder.companyReplyContent.setVisibility(View.GONE);
            holder.clickReply.setVisibility(View.VISIBLE);
            // The listener is attached only in this branch. A row later rebound to a comment that
            // has a company reply keeps the old listener, but its button is hidden.
            holder.clickReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCommentClickListener != null){
                        onCommentClickListener.onCommentReply(comment.getComment_id(), comment.getUser_name());
                    }
                }
            });
            holder.staffReplyContent.setPadding(pixel, pixel, pixel, pixel);
        }

        //加载用户头像
        Glide.with(this.context).load(comment.getAvatar()).asBitmap().placeholder(R.mipmap.placeholder_avatar_big_2x)
                .dontAnimate().into(holder.userImage);

        //加载照片列表
        if (comment.getPhoto_list() != null){
            // Runs only when photo_list is non-null. Without photos, the grid gets an empty
            // adapter.
            List<ImageInfo> infoList = new ArrayList<>();
            List<Photo_list> photos = comment.getPhoto_list();
            // Builds one ImageInfo per photo in list order, passing each photo's img_original to
            // both calls.
            for(int i=0; i<photos.size(); i++){
                ImageInfo info = new ImageInfo();
                info.b(photos.get(i).getImg_original());
                info.a(photos.get(i).getImg_original());
                infoList.add(info);
            }

            // Each bind installs a fresh grid adapter in both branches, so a recycled row never
            // shows the previous comment's photos.
            holder.imageList.setAdapter(new NewNineGridClick(context, infoList));
        } else {
            holder.imageList.setAdapter(new NewNineGridClick(context, new ArrayList<ImageInfo>()));
        }
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener){
        this.onCommentClickListener = onCommentClickListener;
    }

    /**
     * Keeps the caller's list by reference, so later addComments calls append into that same list.
     */
    public void setComments(List<CommentContent> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * The current list must be non-null and support addAll, and the argument must be non-null.
     * Each call redraws every row, not only the appended ones.
     */
    public void addComments(List<CommentContent> comments){
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return comments == null ? 0:comments.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView userImage;
        private TextView userName;
        private TextView date;
        private RatingBar ratingBar;
        private TextView score;
        private TextView content;
        private LinearLayout imageListLayout;
        ExtendsNineGrid imageList;
        private TextView clickReply;
        private LinearLayout staffReplyContent;
        private TextView staffReplyContentText;
        private LinearLayout companyReplyContent;
        private TextView companyReplyContentText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            userImage = (CircleImageView)itemView.findViewById(R.id.user_image);
            userName = (TextView)itemView.findViewById(R.id.user_name);
            date = (TextView)itemView.findViewById(R.id.date);
            ratingBar = (RatingBar)itemView.findViewById(R.id.ratingbar);
            score = (TextView)itemView.findViewById(R.id.score);
            content = (TextView)itemView.findViewById(R.id.comment);
            imageListLayout = (LinearLayout)itemView.findViewById(R.id.image_list);
            imageList = (ExtendsNineGrid)itemView.findViewById(R.id.image_list2);
            clickReply = (TextView) itemView.findViewById(R.id.click_reply);
            staffReplyContent = (LinearLayout) itemView.findViewById(R.id.staff_reply_content);
            staffReplyContentText = (TextView) itemView.findViewById(R.id.staff_reply_content_text);
            companyReplyContent = (LinearLayout) itemView.findViewById(R.id.company_reply_content);
            companyReplyContentText = (TextView) itemView.findViewById(R.id.company_reply_content_text);
        }
    }

    public interface OnCommentClickListener{
        /**
         * Receives the order id of the comment whose row was tapped.
         */
        void onOrderClick(String id);
        /**
         * Receives the comment id and the commenter's user name, sent from the reply button that
         * shows only while no company reply exists.
         */
        void onCommentReply(String id, String name);
    }
}
