/*
 * A bottom-menu item that inflates a text-and-icon layout, reads its label and normal and selected
 * icons from styled attributes, and switches appearance on select or deselect with a 200 ms scale
 * animation. It also carries a Fragment for the caller to fetch later.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;

public class BottomMenu extends RelativeLayout {
    private TextView textView;
    private ImageView imageView;
    private Fragment fragment;
    private final float scaleDelta = 0.2f;
    private String text;
    private int iconResId;
    private int selectedIconResId;
    private ColorStateList defaultTextColors;

    public BottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = inflate(context, R.layout.layout_bottom_menu, this);
        textView = (TextView) rootView.findViewById(R.id.tv_menu);
        imageView = (ImageView) rootView.findViewById(R.id.iv_menu);
        // Captured before any change, so deselect can restore the layout's own colors after select
        // has set black.
        defaultTextColors = textView.getTextColors();

        // Indices 0 to 2 follow the attribute order in the BottomMenu styleable; a missing icon
        // falls back to the launcher icon. recycle returns the pooled array.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.BottomMenu);
        text = arr.getString(0);
        iconResId = arr.getResourceId(1, R.mipmap.ic_launcher);
        selectedIconResId = arr.getResourceId(2, R.mipmap.ic_launcher);
        arr.recycle();

        textView.setText(text);
        imageView.setImageResource(iconResId);
    }

    /**
     * The animator only supplies a value from 0 to 1 or back; the listener maps it to a scale of 1
     * + 0.2 × value, so select grows the item from 1.0 to 1.2 and deselect shrinks it from 1.2 to
     * 1.0.
     */
    private void animateScale(boolean scaleUp) {
        ObjectAnimator animator;
        if (scaleUp) {
            animator = ObjectAnimator.ofFloat(this, "XXX", 0, 1.0f).setDuration(200);
        } else {
            animator = ObjectAnimator.ofFloat(this, "XXX", 1.0f, 0).setDuration(200);
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Pivot at top center, so the item grows evenly sideways and only downward.
                setPivotX(getWidth() / 2);
                setPivotY(0);
                setScaleX(1.0f + scaleDelta * value);
                setScaleY(1.0f + scaleDelta * value);
            }
        });
        animator.start();
    }

    public void select() {
        textView.setTextColor(Color.rgb(0, 0, 0));
        imageView.setImageResource(selectedIconResId);
        animateScale(true);

    }

    public void deselect() {
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(defaultTextColors);
        imageView.setImageResource(iconResId);
        animateScale(false);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
