/*
 * A full-screen popup that pages through images loaded from URLs, with a "current/total"
 * indicator. The constructor builds the ViewPager, its adapter and the PopupWindow once. showAt
 * then turns the status bar black, jumps to a page and shows the popup centred over the anchor.
 * Tapping any image dismisses the popup, and the dismiss listener restores the header-coloured
 * status bar. The context must be an Activity, because both status-bar calls cast it to one.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.trace.StatusBarUtils;

import java.util.List;

public class PictureViewer {
    private ViewPager viewPager;
    private PopupWindow popupWindow;
    private PictureAdapter2 adapter;
    private Context context;
    private int count;
    private TextView indicator;

    public PictureViewer(final Context context, List<String> urlList) {
        this.context = context;
        // The total is captured once and a null list gives 0, so the indicator's total does not
        // follow later changes to the list.
        this.count = urlList == null ? 0 : urlList.size();

        // The popup is sized to the full screen, in pixels read from the display metrics.
        int popWidth = context.getResources().getDisplayMetrics().widthPixels;
        int popHeight = context.getResources().getDisplayMetrics().heightPixels;
        int screenDensityDpi = (int) context.getResources().getDisplayMetrics().density;

        View viewer = LayoutInflater.from(context).inflate(R.layout.picture_viewer_layout, null);
        indicator = (TextView) viewer.findViewById(R.id.picture_indicator);
        viewPager = (ViewPager) viewer.findViewById(R.id.picture_viewpager);
        adapter = new PictureAdapter2(this.context, urlList);
        // The callback refers to popupWindow, which is only assigned further down; this works
        // because taps can only happen after showAt, when the field is already set.
        adapter.setListener(new PictureClickListener() {
            @Override
            public void onImageClick(int position) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so with 5 images, selecting index 2 shows "3/5".
                indicator.setText((position + 1) + "/" + count);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        popupWindow = new PopupWindow(viewer, popWidth, popHeight);
        popupWindow.setAnimationStyle(R.style.popupWindowAnimationScale);

        //设置popupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        // Focusable plus outside-touchable lets the back key and touches outside the popup dismiss
        // it, which then fires the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the status bar colour that showAt switched to black.
                StatusBarUtils.setStatusBarColor((Activity)PictureViewer.this.context, ContextCompat.getColor(PictureViewer.this.context, R.color.header_color));
            }
        });

        popupWindow.update();
    }

    public void showAt(View anchor, int position) {
        StatusBarUtils.setStatusBarColor((Activity) context, ContextCompat.getColor(context, R.color.black));
        // onPageSelected may not fire when position is already the current item, so the indicator
        // text is set directly here.
        viewPager.setCurrentItem(position);
        indicator.setText((position + 1) + "/" + count);

        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Creates one image view per page on demand and removes it when the ViewPager discards that
     * page; the page view itself is used as the page's key object.
     */
    public class PictureAdapter2 extends PagerAdapter {
        private List<String> urls;
        private Context context;
        private PictureClickListener listener;

        public PictureAdapter2(Context context, List<String> urlList) {
            this.context = context;
            this.urls = urlList;
        }

        public void setListener(PictureClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            com.github.a.a.k imageView = new com.github.a.a.k(context);

            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Glide loads the URL into the view asynchronously. A null list never reaches this
            // line, because getCount then reports 0 pages.
            Glide.with(context).load(urls.get(position)).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is optional; without one, taps on an image do nothing.
                    if (listener != null) {
                        listener.onImageClick(position);
                    }
                }
            });

            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Returns true only for the view that instantiateItem returned, since that view is the
            // key.
            return arg0 == arg1;
        }
    }

    public interface PictureClickListener {
        void onImageClick(int position);
    }
}
