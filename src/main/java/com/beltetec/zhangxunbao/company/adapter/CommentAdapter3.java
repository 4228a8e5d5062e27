/*
 * Drives one RecyclerView that shows a staff member's profile, then that member's customer
 * comments, with an optional load-more button at the end. Position 0 is always the profile (view
 * type 0), later rows map to comments.get(position - 1) (type 1), and type 2 is the load-more row.
 * getItemCount, getItemViewType and onCreateViewHolder must agree on this layout. Staff data comes
 * from setStaff and comments from setComments or addComments. The profile row's call icon runs a
 * confirm dialog, then a runtime permission request on API 23 and up, then callPhone; the context
 * is cast to BaseActivity for this, so it has to be one.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hedgehog.ratingbar.RatingBar;
import com.lzy.ninegrid.ImageInfo;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.CommentContent;
import com.beltetec.zhangxunbao.company.bean.Photo_list;
import com.beltetec.zhangxunbao.company.bean.Staff;
import com.beltetec.zhangxunbao.company.ui.ExtendsNineGrid;
import com.beltetec.zhangxunbao.company.ui.NewNineGridClick;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter3 extends RecyclerView.Adapter{
    private Context context;
    private List<CommentContent> comments;
    /**
     * Profile data for row 0; while it is null the profile row is inflated but none of its views
     * are filled.
     */
    private Staff staff;//技师的信息
    /**
     * Receives taps on the load-more button; when it is null a tap does nothing.
     */
    private OnLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public CommentAdapter3(Context context, List<CommentContent> comments){
        this.context = context;
        this.comments = comments;
    }

    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    /**
     * Places the call directly with ACTION_CALL, but only when CALL_PHONE is already granted;
     * without the permission it returns silently, so the call flow requests the permission before
     * reaching here.
     */
    public void callPhone(String mobile) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(intent);
        }
    }

    public void setComments(List<CommentContent> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list the adapter holds, which is the same list object the caller passed in,
     * then refreshes every row; the list must have been set to non-null first.
     */
    public void addComments(List<CommentContent> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row for the profile plus one per comment, and with exactly three comments one more
        // row for the load-more button: 3 comments give 3 + 2 = 5 rows, while null gives a single
        // profile row.
        if (comments == null) {
            return 1;
        } else if (comments.size() == 3) {
            return comments.size() + 2;
        } else {
            return comments.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The load-more row is recognised by a total count of 5 and the last position, 4; with 3
        // comments the comments sit at positions 1 to 3 and the button at 4.
        if (4 == getItemCount()-1 && position == 4) {
            return 2;
        }
        return position == 0 ?  0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The button listener is attached on each bind, so a tap reaches whatever loadMoreListener
        // is set at that moment.
        if (getItemViewType(position) == 2) {
            Button button = (Button) holder.itemView.findViewById(R.id.load_more);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        } else if (getItemViewType(position) == 0) {
            // The cast holds because onCreateViewHolder builds a StaffHolder for view type 0.
            final StaffHolder staffHolder = (StaffHolder) holder;
            if (this.staff != null) {
                //设置技师介绍
                staffHolder.introView.setText(staff.getIntroduction());
                //设置技师头像
                if (staff.getAvatar() != null) {
                    Glide.with(context).load(staff.getAvatar()).asBitmap().placeholder(R.mipmap.placeholder_avatar_big_2x).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super  Bitmap> glideAnimation) {
                            staffHolder.avatarView.setImageBitmap(bitmap);
                        }
                    });
                }
                //设置技师评分
                if (StringUtils2.isNotEmpty(staff.getStar())) {
                    // Float.valueOf throws NumberFormatException on non-numeric text, so the star
                    // string must be a number whenever it is non-empty.
                    float score = Float.valueOf(staff.getStar());
                    staffHolder.ratingBar.setStar(score);
                }
                //设置技师姓名
                staffHolder.nameView.setText(staff.getUser_name());
                //设置技师评分
                if (StringUtils2.isNotEmpty(staff.getStar())) {
                    // Formats to one decimal place in the default locale, e.g. a star value of
                    // "4.56" is shown as "4.6".
                    staffHolder.scoreView.setText(String.format("%.1f", Float.valueOf(staff.getStar())).toString());
                }
                //设置技师地址
                if (!StringUtils2.isNotEmpty(staff.getQu_address())) {
                    staff.setQu_address("");
                }
                if (!StringUtils2.isNotEmpty(staff.getAddress())) {
                    staff.setAddress("");
                }
                // Any address part rejected by StringUtils2.isNotEmpty was replaced with an empty
                // string just above, on the Staff object itself, so the bean held by the adapter
                // is changed by binding.
                staffHolder.addressView.setText(staff.getQu_address()+ staff.getAddress());
                // The number is captured once here so the dialog and permission callbacks all use
                // the value from this bind.
                final String mobile  = staff.getMobile();

                staffHolder.callView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((BaseActivity) context).showConfirmDialog(mobile,"", new BaseActivity.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Runtime permissions exist only from API 23; below that the
                                // permission is granted at install, and callPhone still checks it
                                // before starting the call.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    ((BaseActivity) context).requestPermissions(new BaseActivity.PermissionCallback() {
                                        @Override
                                        public void onGranted() {
                                            callPhone(mobile);
                                        }

                                        @Override
                                        public void onDenied() {
                                            // Shown when the user refuses CALL_PHONE; no call is
                                            // attempted.
                                            Toast.makeText(context,"请授予拨打电话权限",Toast.LENGTH_SHORT).show();
                                        }
                                    }, Manifest.permission.CALL_PHONE);
                                } else {
                                    callPhone(mobile);
                                }
                            }

                            @Override
                            public void onCancel() {}
                        });
                    }
                });

            }
        } else {
            final CommentHolder commentHolder = (CommentHolder) holder;
            // Subtracts one because position 0 is the profile row, so position 1 shows
            // comments.get(0).
            CommentContent comment = comments.get(position - 1);
            //设置用户姓名
            commentHolder.userNameView.setText(comment.getUser_name());
            //设置用户评论日期
            commentHolder.dateView.setText(comment.getAdd_time());
            //设置用户评论图片
            if (comment.getPhoto_list() != null) {
                // One ImageInfo is built per Photo_list entry from that entry's original-image
                // value, and the grid receives a new NewNineGridClick adapter on each bind.
                List<ImageInfo> info = new ArrayList<>();
                List<Photo_list> photoList = comment.getPhoto_list();
                for (int i = 0; i < photoList.size(); i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.b(photoList.get(i).getImg_original());
                    imageInfo.a(photoList.get(i).getImg_original());
                    info.add(imageInfo);
                }
                commentHolder.nineGridView.setAdapter(new NewNineGridClick(context, info));
            }
            //设置用户评论内容
            commentHolder.commentView.setText(comment.getContent());
            //设置技师回复
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            // With no staff reply the staff block is hidden and the company block is padded on all
            // sides; with a reply the company block loses its top padding so it sits directly
            // under the staff block.
            if (!StringUtils2.isNotEmpty(comment.getHf_content())) {
                commentHolder.staffReplyLayout.setVisibility(View.GONE);
                commentHolder.companyReplyLayout.setPadding(padding, padding, padding, padding);
            } else {
                commentHolder.companyReplyLayout.setPadding(padding, 0, padding, padding);
                commentHolder.staffReplyLayout.setVisibility(View.VISIBLE);
                commentHolder.staffReplyText.setText("    服务人员回复：" + comment.getHf_content());
            }
            //设置企业回复
            if (StringUtils2.isNotEmpty(comment.getQyhf_content())) {
                commentHolder.companyReplyLayout.setVisibility(View.VISIBLE);
                commentHolder.companyReplyText.setText("    企业回复：" + comment.getQyhf_content());
                //隐藏点击回复
                commentHolder.clickReplyView.setVisibility(View.GONE);
                commentHolder.staffReplyLayout.setPadding(padding, padding, padding, padding/2);
            } else {
                commentHolder.companyReplyLayout.setVisibility(View.GONE);
                commentHolder.clickReplyView.setVisibility(View.GONE);
                commentHolder.staffReplyLayout.setPadding(padding, padding, padding, padding);
            }

            //设置用户头像
            Glide.with(context).load(comment.getAvatar()).asBitmap().placeholder(R.mipmap.placeholder_avatar_big_2x).into(commentHolder.avatarView);

            //设置用户评论评分
            if (StringUtils2.isNotEmpty(comment.getScore())) {
                // As with the profile star, the score must be numeric text; an empty score resets
                // the bar to 0 and clears the label so a recycled row shows no stale score.
                float score = Float.valueOf(comment.getScore());
                commentHolder.ratingBar.setStar(score);
                commentHolder.scoreView.setText(comment.getScore() + "分");
            } else {
                commentHolder.ratingBar.setStar(0);
                commentHolder.scoreView.setText("");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Inflates one of three layouts to match getItemViewType; the load-more row needs no
        // cached fields, so a plain anonymous ViewHolder is enough.
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.load_more_ll, parent, false);
            viewHolder = new RecyclerView.ViewHolder(view) {};
        } else if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.staff_detail_item, parent, false);
            viewHolder = new StaffHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.list_comment_item, parent, false);
            viewHolder = new CommentHolder(view);
        }
        return viewHolder;
    }

    /**
     * Looks up the profile row's views once per inflated row so each bind can reuse them.
     */
    public class StaffHolder  extends RecyclerView.ViewHolder{
        private CircleImageView avatarView;//头像
        private RatingBar ratingBar;//评分
        private TextView nameView;//姓名
        private TextView scoreView;//评分
        private TextView addressView;//地址
        private TextView introView;//介绍
        private ImageView callView;//电话
        public StaffHolder(View view) {
            super(view);
            avatarView = (CircleImageView)view.findViewById(R.id.staff_detail_user_image);
            ratingBar = (RatingBar)view.findViewById(R.id.ratingbar);
            nameView = (TextView)view.findViewById(R.id.staff_detail_name);
            scoreView = (TextView)view.findViewById(R.id.staff_detail_start_num);
            addressView = (TextView)view.findViewById(R.id.staff_detail_address);
            introView = (TextView)view.findViewById(R.id.staff_detail_introduction);
            callView = (ImageView) view.findViewById(R.id.staff_detail_call);
        }
    }

    /**
     * Holds the comment row's views; the comment photos are shown through nineGridView.
     */
    public class CommentHolder extends RecyclerView.ViewHolder{
        private CircleImageView avatarView;
        private TextView userNameView;
        private TextView dateView;
        private RatingBar ratingBar;
        private TextView scoreView;
        private TextView commentView;
        private LinearLayout imageListLayout;
        private TextView clickReplyView;
        private LinearLayout staffReplyLayout;
        private TextView staffReplyText;
        private LinearLayout companyReplyLayout;
        private TextView companyReplyText;
        private ExtendsNineGrid nineGridView;
        public CommentHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.user_image);
            userNameView = (TextView) itemView.findViewById(R.id.user_name);
            dateView = (TextView) itemView.findViewById(R.id.date);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingbar);
            scoreView = (TextView) itemView.findViewById(R.id.score);
            commentView = (TextView) itemView.findViewById(R.id.comment);
            imageListLayout = (LinearLayout) itemView.findViewById(R.id.image_list);
            clickReplyView = (TextView) itemView.findViewById(R.id.click_reply);
            staffReplyLayout = (LinearLayout) itemView.findViewById(R.id.staff_reply_content);
            staffReplyText = (TextView) itemView.findViewById(R.id.staff_reply_content_text);
            companyReplyLayout = (LinearLayout) itemView.findViewById(R.id.company_reply_content);
            companyReplyText = (TextView) itemView.findViewById(R.id.company_reply_content_text);
            nineGridView = (ExtendsNineGrid) itemView.findViewById(R.id.image_list2);
        }
    }

    /**
     * Callback fired by the load-more row's button.
     */
    public static interface OnLoadMoreListener{
        void onLoadMore();
    }
}
