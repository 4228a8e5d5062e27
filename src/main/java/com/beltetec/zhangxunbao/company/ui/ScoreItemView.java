/*
 * Shows one score row, a name label beside an image that stands for the value, inflated into this
 * FrameLayout at construction. Callers set the name and the drawable after creating the view.
 */
package com.beltetec.zhangxunbao.company.ui;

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
    private TextView nameView;
    private ImageView valueView;

    public ScoreItemView(@NonNull Context context) {
        super(context);
        // Attaching the layout to this view makes its views children of the FrameLayout, which
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.custom_score_list_view, this, true);
        nameView = (TextView) findViewById(R.id.item_name);
        valueView = (ImageView) findViewById(R.id.item_value);

        // A MATCH_PARENT width with WRAP_CONTENT height fits rows stacked in a vertical
        // LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    public void setItemImgValue(Drawable drawableValue) {
        valueView.setImageDrawable(drawableValue);
    }

    public void setItemName(String name) {
        nameView.setText(name);
    }

}
