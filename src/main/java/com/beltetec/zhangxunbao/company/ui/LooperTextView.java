package com.beltetec.zhangxunbao.company.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.company.bean.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticker of nearby orders: two stacked TextViews take turns, one sliding up out while the other
 * slides in from below with the next tip, cycling through the tips.
 */
public class LooperTextView extends FrameLayout {

    private TextView firstTextView;
    private TextView secondTextView;
    private Animation slideUpAnimation;
    private Animation slideInAnimation;
    private List<String> tips;
    private List<Order> orders = new ArrayList<>();
    private int tipIndex = 0;

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstTextView = createTextView();
        secondTextView = createTextView();
        addView(secondTextView);
        addView(firstTextView);
        slideUpAnimation = createSlideAnimation(0.0f, -1.0f);
        slideInAnimation = createSlideAnimation(1.0f, 0.0f);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each finished slide-in starts the next switch.
                switchTip();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER_VERTICAL));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#2F4F4F"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }

    private Animation createSlideAnimation(float fromYDelta, float toYDelta) {
        // Each slide waits 2000 ms, then runs for 1000 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(1000);
        animation.setStartOffset(2000);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    private void showNextTip(TextView textView) {
        if (tips != null && !tips.isEmpty()) {
            textView.setText("订单消息： " + tips.get(tipIndex++ % tips.size()));
        }
    }

    private void switchTip() {
        // The view that receives the next tip alternates with the parity of tipIndex.
        TextView in = tipIndex % 2 == 0 ? firstTextView : secondTextView;
        TextView out = in == firstTextView ? secondTextView : firstTextView;
        showNextTip(in);
        out.startAnimation(slideUpAnimation);
        in.startAnimation(slideInAnimation);
        bringChildToFront(out);
    }

    /** Restarts the cycle from the first tip. */
    public void setTipList(List<String> tipList) {
        this.tips = tipList;
        tipIndex = 0;
        showNextTip(firstTextView);
        switchTip();
    }

    /** The orders the tips were made from, in the same order. */
    public void setAllOrders(List<Order> orders) {
        this.orders = orders;
    }
}
