/*
 * Shows a list of image URIs as a full-screen, swipeable gallery inside a PopupWindow, with a
 * "current/total" page indicator. The constructor builds the pager, its adapter and the popup
 * once. showAtPosition turns the status bar black, jumps to a page and shows the popup, and
 * dismissing the popup restores the header color. Tapping any image closes the gallery. The
 * context must be an Activity, because both status bar calls cast it.
 */
package com.beltetec.zhangxunbao.company.ui;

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
import com.beltetec.zhangxunbao.company.util.StatusBarUtils;

import java.util.List;

public class PictureViewer {
    private ViewPager viewPager;
    private TextView indicator;
    private Context context;
    private PopupWindow popupWindow;
    /**
     * Fixed at construction from the list size, with 0 for a null list, and used as the
     * indicator's total. The total is not updated if the list changes later.
     */
    private int itemCount;
    private PictureAdapter2 adapter;


    public PictureViewer(Context context, List<String> uriList) {
        this.context = context;
        itemCount = uriList == null ? 0 : uriList.size();
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        final int density = (int) context.getResources().getDisplayMetrics().density;
        View rootView = LayoutInflater.from(context).inflate(R.layout.picture_viewer_layout, null);
        indicator = (TextView) rootView.findViewById(R.id.picture_indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.picture_viewpager);
        adapter = new PictureAdapter2(this.context, uriList);
        adapter.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                // A tap on an image only closes the gallery; there is no per-image action.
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
                // position is zero-based. The addition runs before the string concatenation, so
                // the second of five pages gives 1 + 1 = 2 and shows "2/5".
                indicator.setText(position + 1 + "/" + itemCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The popup is sized to the screen's pixel dimensions as read in this constructor.
        popupWindow = new PopupWindow(rootView, screenWidth, screenHeight);
        popupWindow.setAnimationStyle(R.style.popupWindowAnimationScale);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        // Because the popup is focusable and accepts outside touches, back and taps outside the
        // window dismiss it, and that triggers the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the header color whenever the gallery closes, undoing the black set in
                // showAtPosition.
                StatusBarUtils.setStatusBarColor((Activity) PictureViewer.this.context, ContextCompat.getColor(PictureViewer.this.context, R.color.header_color));
            }
        });
        popupWindow.update();
    }


    public void showAtPosition(View view, int position) {
        StatusBarUtils.setStatusBarColor((Activity) context, ContextCompat.getColor(context, R.color.black));
        // The indicator is also set directly here, because ViewPager does not call onPageSelected
        // when the requested page is already current, for example when the gallery reopens at the
        // same position.
        viewPager.setCurrentItem(position);
        indicator.setText(position + 1 + "/" + itemCount);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    /**
     * Each page holds one image view that is created when the page is needed and removed when it
     * is destroyed. The view itself serves as the page key, so isViewFromObject compares by
     * identity.
     */
    public class PictureAdapter2 extends PagerAdapter {
        private Context context;
        private List<String> images;
        private OnImageClickListener clickListener;


        public PictureAdapter2(Context context, List<String> images) {
            super();
            this.context = context;
            this.images = images;
        }

        public void setOnImageClickListener(OnImageClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            com.github.a.a.k imageView = new com.github.a.a.k(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide loads each URI asynchronously into that page's view.
            Glide.with(context)
                    .load(images.get(position))
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The captured position is the page index from when the view was created,
                        // and it is passed to the click listener.
                        clickListener.onImageClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
