// Stand-in for lzy NineGridView (not served): ImagePreviewActivity, built in code. It pages through the
// "IMAGE_INFO" list from "CURRENT_ITEM", drawing each big image (thumbnail if none) with the grid's image loader;
// a tap closes it.
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.a_2;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ImageInfo> infos = (List<ImageInfo>) getIntent().getSerializableExtra("IMAGE_INFO");
        final List<ImageInfo> images = infos == null ? new ArrayList<ImageInfo>() : infos;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        final TextView counter = new TextView(this);
        counter.setTextColor(0xFFFFFFFF);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return images.size(); }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView, so pages can't pinch-zoom, unlike the library's preview
                // pages, which use PhotoView.
                ImageView image = new ImageView(ImagePreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                String url = images.get(position).getBigImageUrl();
                if (a_2.getImageLoader() != null && url != null) a_2.getImageLoader().a(ImagePreviewActivity.this, image, url);
                container.addView(image);
                return image;
            }
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) { counter.setText((position + 1) + "/" + images.size()); }
        });
        root.addView(pager);
        root.addView(counter, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        int current = getIntent().getIntExtra("CURRENT_ITEM", 0);
        // Opens straight on this page with no animation, unlike the library, which zooms in from
        // the tapped cell.
        pager.setCurrentItem(current, false);
        counter.setText(images.isEmpty() ? "" : (current + 1) + "/" + images.size());
    }
}
