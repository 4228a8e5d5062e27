/*
 * A frame layout that inflates a picture layout, hands out its image view, and lets the caller
 * attach a click handler to the layout's delete icon.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beltetec.zhangxunbao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetelePictureView extends FrameLayout {

    private ImageView image;

    public DetelePictureView(@NonNull Context context) {
        this(context, null);
    }

    public DetelePictureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated once per instance.
     */
    public DetelePictureView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.picture_view, this, true);
        image = (ImageView) findViewById(R.id.pic_view_business_img);
    }

    public ImageView getImage() {
        return image;
    }

    public void setDeleteListener(View.OnClickListener listener) {
        // Looked up on each call; the layout's img_delete view must be a CircleImageView or the
        // cast fails.
        CircleImageView iv = (CircleImageView) findViewById(R.id.img_delete);
        iv.setOnClickListener(listener);
    }
}
