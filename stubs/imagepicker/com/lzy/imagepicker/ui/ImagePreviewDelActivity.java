// Stand-in for lzy ImagePicker (not served): ImagePreviewDelActivity, built in code. It pages through
// "extra_image_items" from "selected_image_position"; 删除 drops the shown image, and leaving returns
// RESULT_CODE_BACK with the remaining items under EXTRA_IMAGE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> items;
    private ViewPager pager;
    private TextView title;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (items == null) items = new ArrayList<>();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        title = new TextView(this);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        Button delete = new Button(this);
        delete.setText("删除");
        // Deletion happens at once on the button. The library's ImagePreviewDelActivity first asks
        // for confirmation in a dialog and deletes only after the user agrees.
        delete.setOnClickListener(v -> delete());
        bar.addView(delete);
        root.addView(bar);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return items.size(); }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public int getItemPosition(Object object) { return POSITION_NONE; }
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePreviewDelActivity.this);
                String path = items.get(position).b;
                if (path != null && ImagePicker.getInstance().getImageLoader() != null) {
                    ImagePicker.getInstance().getImageLoader().displayImagePreview(ImagePreviewDelActivity.this, path, image, 0, 0);
                }
                container.addView(image);
                return image;
            }
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) { updateTitle(); }
        });
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        pager.setCurrentItem(getIntent().getIntExtra("selected_image_position", 0), false);
        updateTitle();
    }

    private void updateTitle() {
        title.setText(items.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + items.size());
    }

    private void delete() {
        if (items.isEmpty()) return;
        items.remove(pager.getCurrentItem());
        pager.getAdapter().notifyDataSetChanged();
        updateTitle();
        if (items.isEmpty()) onBackPressed();
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items));
        finish();
    }
}
