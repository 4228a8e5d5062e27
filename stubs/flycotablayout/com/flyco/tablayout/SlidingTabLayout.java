// Stand-in for FlycoTabLayout (not served): SlidingTabLayout, a scrolling row of the ViewPager's page titles with an
// indicator line under the current one and dividers between them; a tap turns the pager, paging moves the indicator.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private int indicatorColor = 0xFF4B6A87, dividerColor = 0x00000000;
    private ViewPager pager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        tabs.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The indicator only jumps on onPageSelected, whereas the real layout also follows
        // onPageScrolled, so its indicator slides along with the swipe.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        // Only the selected state changes, whereas the real layout also recolours the tab text
        // with its selected and unselected text colours.
        for (int i = 0; i < tabs.getChildCount(); i++) tabs.getChildAt(i).setSelected(i == position);
        View tab = tabs.getChildAt(position);
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(dividerColor);
        for (int i = 1; i < tabs.getChildCount(); i++) {
            float x = tabs.getChildAt(i).getLeft();
            canvas.drawRect(x, getHeight() / 4f, x + density, getHeight() * 3 / 4f, paint);
        }
        View current = pager == null ? null : tabs.getChildAt(pager.getCurrentItem());
        if (current != null) {
            paint.setColor(indicatorColor);
            canvas.drawRect(current.getLeft(), getHeight() - 2 * density, current.getRight(), getHeight(), paint);
        }
    }
}
