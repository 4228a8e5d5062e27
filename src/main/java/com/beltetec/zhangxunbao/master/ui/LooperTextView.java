/*
 * Scrolls tip strings vertically in one line by alternating between two stacked TextViews: one
 * slides up out of view while the other, holding the next tip, slides in from below. The end of
 * each slide-in calls tryAdvance, which starts the next switch, so setTipList starts a
 * self-repeating loop. tipIndex both picks the next tip and decides which view comes in, and
 * currentOrderIndex records the last tip shown so a click can be mapped to an Order from
 * setAllOrders.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LooperTextView extends FrameLayout {

    /**
     * Time of the last switch started from tryAdvance; it starts at 0, so the first animation end
     * always passes the time check.
     */
    private long lastSwitchTime;
    private int tipIndex = 0;


    private TextView firstTextView;
    private TextView secondTextView;


    private Animation slideUpAnimation;
    private Animation slideInAnimation;

    private List<String> tips;

    private Drawable firstPlaceholder;
    private Drawable secondPlaceholder;

    java.util.List<Order> orders = new ArrayList<>();

    /**
     * Index of the tip most recently put into a view by getNextTip.
     */
    private int currentOrderIndex = 0;

    //点击监听
    private OnTextClickListener textClickListener;

    public LooperTextView(Context context) {
        super(context);
        initViews();
        initAnimations();
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initAnimations();
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initAnimations();
    }

    private Drawable loadScaledDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        // Bounds are 10 px smaller than the drawable's minimum size in each dimension, e.g. 48x48
        // becomes 38x38.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() - 10, drawable.getMinimumHeight() - 10);
        return drawable;
    }

    /**
     * Deltas are fractions of the view's own height: 0 to -1 moves one full height up, and 1 to 0
     * enters from one height below. Each run waits 2000 ms, then moves for 1000 ms, slowing toward
     * the end.
     */
    private Animation createSlideAnimation(float fromYDelta, float toYDelta) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation
                .RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromYDelta, Animation
                .RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(1000);
        animation.setStartOffset(2000);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    private void initViews() {
        firstPlaceholder = loadScaledDrawable(R.mipmap.placeholder_avatar_big_2x);
        secondPlaceholder = loadScaledDrawable(R.mipmap.placeholder_avatar_big_2x);
        firstTextView = createTextView();
        secondTextView = createTextView();
        // Added in this order so firstTextView is drawn on top at the start, since later children
        // draw over earlier ones.
        addView(secondTextView);
        addView(firstTextView);

    }

    private void showNextTip(TextView textView) {
        if (new Random().nextBoolean()) {
        }

        // A null or empty tip leaves the view's old text in place.
        String nextTip = getNextTip();
        if (!TextUtils.isEmpty(nextTip)) {
            textView.setText("订单消息： " + nextTip);
        }

    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        // -1 is MATCH_PARENT for width and height, so both views fill the frame and overlap.
        textView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER_VERTICAL));
        textView.setCompoundDrawablePadding(10);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#2F4F4F"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }

    private void initAnimations() {
        slideUpAnimation = createSlideAnimation(0.0f, -1.0f);
        slideInAnimation = createSlideAnimation(1.0f, 0.0f);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tryAdvance();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void tryAdvance() {
        // Switches only when 2000 ms have passed since the last switch; a skipped switch starts no
        // animation, so the loop ends there.
        if (System.currentTimeMillis() - lastSwitchTime >= 2000L) {
            lastSwitchTime = System.currentTimeMillis();
            switchTip();
        }
    }

    private void switchTip() {
        // Parity is read before showNextTip bumps tipIndex. After setTipList, tipIndex is 1, so
        // second gets tip 1 and slides in while first slides up; then tipIndex is 2, so first gets
        // tip 2 on the next switch.
        if (tipIndex % 2 == 0) {
            showNextTip(firstTextView);
            secondTextView.startAnimation(slideUpAnimation);
            firstTextView.startAnimation(slideInAnimation);
            bringChildToFront(secondTextView);
        } else {
            showNextTip(secondTextView);
            firstTextView.startAnimation(slideUpAnimation);
            secondTextView.startAnimation(slideInAnimation);
            bringChildToFront(firstTextView);
        }
    }

    private String getNextTip() {
        if (isListEmpty(tips)) {
            return null;
        }
        // Wraps by list size: with 3 tips, tipIndex 0, 1, 2, 3 gives 0, 1, 2, 0. A null or empty
        // list leaves tipIndex unchanged, so switchTip keeps taking the same branch.
        currentOrderIndex = tipIndex++ % tips.size();
        return tips.get(currentOrderIndex);
    }

    public void setAllOrders(final List<Order> orders) {
        if (!isListEmpty(orders)) {
            this.orders = orders;
            // A null or empty list leaves the earlier orders and any click listener unchanged.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (textClickListener != null) {
                        // Maps a click to currentOrderIndex - 1, wrapping -1 to the last order.
                        // This relies on orders lining up with tips by index. The mapped index is
                        // what gets passed as position.
                        int position = currentOrderIndex - 1;
                        if (position < 0 && LooperTextView.this.orders.size() > 0) {
                            position = LooperTextView.this.orders.size() - 1;
                        } else if (position < 0) {
                            position = 0;
                        }
                        textClickListener.onItemClick(position, orders.get(position));
                    }
                }
            });
        }
    }


    public void setTipList(List<String> tipList) {
        this.tips = tipList;
        // Restarts with tip 0 in firstTextView, then switches at once, so the first transition
        // brings in tip 1, or tip 0 again when there is one tip.
        tipIndex = 0;
        showNextTip(firstTextView);
        switchTip();
    }

    public void setmTextClickListener(OnTextClickListener mTextClickListener) {
        this.textClickListener = mTextClickListener;
    }

    //定义点击item点击接口
    public interface OnTextClickListener {
        void onItemClick(int position, Order order);
    }
}
