// Stand-in for BadgeView (q.rorbin, not served): obfuscated QBadgeView, a small text bubble. Binding it to a target
// puts the target in a frame (in the target's place and layout) with the bubble over it at the badge gravity.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the library's badge, which paints itself onto a plain View, this is a TextView over a
 * rounded GradientDrawable, so text size, padding and stroke act through the ordinary TextView and
 * drawable setters.
 */
public class e extends TextView implements a_2 {
    private final GradientDrawable bubble = new GradientDrawable();
    private int gravity = Gravity.END | Gravity.TOP;

    public e(Context context) {
        super(context);
        bubble.setColor(0xFFE84E40);
        bubble.setCornerRadius(999);
        setBackground(bubble);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    @Override
    public a_2 a(View target) {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(frame, index, params);
        }
        frame.addView(target, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(this, new FrameLayout.LayoutParams(-2, -2, gravity));
        return this;
    }

    @Override
    public a_2 b(int gravity) {
        this.gravity = gravity;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
            requestLayout();
        }
        return this;
    }

    private float px(float value, boolean scaled) {
        return scaled ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) : value;
    }

    @Override
    public a_2 a(float size, boolean isSp) {
        setTextSize(isSp ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @Override
    public a_2 a(int color, float width, boolean isDp) {
        bubble.setStroke((int) px(width, isDp), color);
        return this;
    }

    @Override
    public a_2 b(float padding, boolean isDp) {
        int p = (int) px(padding, isDp);
        setPadding(p, p, p, p);
        return this;
    }

    @Override
    public a_2 a(String text) {
        setText(text);
        setVisibility(text == null ? GONE : VISIBLE);
        return this;
    }

    @Override
    public a_2 b(boolean animate) {   // the bubble goes at once; there is no drag-out animation here
        setVisibility(GONE);
        return this;
    }

    @Override
    public a_2 a(boolean showShadow) {
        setElevation(showShadow ? px(2, true) : 0);
        return this;
    }
}
