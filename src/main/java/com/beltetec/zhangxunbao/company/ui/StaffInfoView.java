/*
 * A staff card showing the staff member's name, job number, star rating and avatar. It also shows
 * a busy or idle status and a switch for whether they take orders. setData fills every part from a
 * Staff object, loading the avatar asynchronously through Glide. setSwitchListener reports the
 * switch state to an OnSwitchListener on each click.
 */
package com.beltetec.zhangxunbao.company.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hedgehog.ratingbar.RatingBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.Staff;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

public class StaffInfoView extends LinearLayout {
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView jobNumView;
    private RatingBar ratingBar;
    private TextView statusView;
    private SwitchButton switchButton;

    public StaffInfoView(Context context) {
        this(context, null);
    }

    public StaffInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaffInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.staff_info_view, this, true);
        initViews();
    }

    private void initViews() {
        avatarView = (CircleImageView) findViewById(R.id.staff_image);
        nameView = (TextView) findViewById(R.id.staff_name);
        jobNumView = (TextView) findViewById(R.id.staff_job_num);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        statusView = (TextView) findViewById(R.id.staff_status);
        switchButton = (SwitchButton) findViewById(R.id.sb_custom_miui);

    }

    public void setData(Staff staff) {
        nameView.setText(staff.getUser_name());
        jobNumView.setText(staff.getJob_number());

        if (StringUtils2.isNotEmpty(staff.getStar())) {
            // The star value must parse as a float, or Float.valueOf throws NumberFormatException.
            // An empty value leaves the previous rating.
            float star = Float.valueOf(staff.getStar());
            ratingBar.setStar(star);
        }

        // Glide shows the placeholder first, then delivers the bitmap later on the main thread.
        // onResourceReady hands it to onBitmapLoaded, which sets it on the avatar. A null avatar
        // skips loading, and the view keeps its previous image.
        if (staff.getAvatar() != null) {
            Glide.with(getContext()).load(staff.getAvatar()).asBitmap().placeholder(R.mipmap.placeholder_avatar_big_2x).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    onBitmapLoaded(resource, glideAnimation);
                }

                public void onBitmapLoaded(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    avatarView.setImageBitmap(bitmap);
                }
            });
        }

        if (StringUtils2.isNotEmpty(staff.getCount_order())) {
            // An order count of exactly "0" shows green "idle". Any other non-empty value shows
            // red "busy". An empty count leaves the previous status.
            if (staff.getCount_order().equals("0")) {
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                statusView.setText("空闲");
            } else {
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                statusView.setText("忙碌");
            }
        }
        // Only "1" turns the switch on. A null value throws NullPointerException, because equals
        // is called on it.
        switchButton.setChecked(staff.getIs_taking().equals("1"));
    }

    public void setSwitchListener(final OnSwitchListener listener) {
        // The listener is not null-checked, so passing null makes each click throw.
        switchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read when the click handler runs and passed to the listener. It is
                // then set back to that same value, undoing any change the listener made to the
                // switch.
                boolean checked = switchButton.isChecked();

                listener.onCheckedChanged(checked);
                switchButton.setChecked(checked);
            }
        });


    }

    public interface OnSwitchListener {
        void onCheckedChanged(boolean isChecked);
    }
}
