/*
 * A picture thumbnail with a circular delete control, inflated from a layout. getImage exposes the
 * inner ImageView so callers can load an image into it. setDeleteListener attaches a click
 * callback to the delete icon.
 */
package com.beltetec.zhangxunbao.company.ui;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beltetec.zhangxunbao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PictureView extends FrameLayout {
    private ImageView image;

    public PictureView(@NonNull Context context) {
        this(context, null);
    }

    public PictureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.picture_view, this, true);
        image = (ImageView) findViewById(R.id.pic_view_business_img);
    }

    /**
     * Returns the same ImageView each time, so callers can load images into it directly.
     */
    public ImageView getImage() {
        return image;
    }

    /**
     * The delete icon is looked up on every call. A new listener replaces the previous one.
     */
    public void setDeleteListener(OnClickListener listener) {
        CircleImageView delete = (CircleImageView) findViewById(R.id.img_delete);
        delete.setOnClickListener(listener);
    }
}
