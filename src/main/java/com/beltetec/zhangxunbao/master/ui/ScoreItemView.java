/*
 * A row with a title text and an icon image, inflated into this frame and sized to fill the width
 * of a LinearLayout parent; setItemName and setItemImgValue fill them.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;

public class ScoreItemView extends FrameLayout {

    private TextView titleView;
    private ImageView iconView;

    public ScoreItemView(@NonNull Context context) {
        super(context);

        // The layout is inflated with attach set to true, so the findViewById calls below find the
        // child views inside this frame.
        LayoutInflater.from(context).inflate(R.layout.custom_score_list_view, this, true);

        titleView = (TextView) findViewById(R.id.item_name);
        // The item_value view is an ImageView, so the value is shown as a drawable rather than as
        // text.
        iconView = (ImageView) findViewById(R.id.item_value);

        // 水平填满父控件，高度由自己决定
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setItemImgValue(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setItemName(String name) {
        titleView.setText(name);
    }
}
