// Stand-in for lzy ImagePicker (not served): ImageGridActivity, built in code. It lists the device's images
// (MediaStore) as checkable rows up to the picker's select limit, or with extra "TAKE" goes straight to the camera;
// "IMAGES" preselects items. Done returns RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS; a single pick is cropped when
// the picker's crop is on.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    private static final int REQUEST_CAMERA = 1001;
    private final List<ImageItem> images = new ArrayList<>();
    private ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private Button done;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        ArrayList<ImageItem> preset = (ArrayList<ImageItem>) getIntent().getSerializableExtra("IMAGES");
        if (preset != null) selected.addAll(preset);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        if (picker.showCamera) bar.addView(button("拍照", v -> takePicture()));
        done = button("", v -> finishWith(selected));
        bar.addView(done);
        root.addView(bar);
        // A list of rows stands in for the real picker's thumbnail grid, which also offers folder
        // switching and image preview.
        ListView list = new ListView(this);
        list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        loadImages();
        list.setAdapter(new BaseAdapter() {
            public int getCount() { return images.size(); }
            public Object getItem(int i) { return images.get(i); }
            public long getItemId(int i) { return i; }
            public View getView(int i, View convert, ViewGroup parent) { return row(images.get(i)); }
        });
        for (int i = 0; i < images.size(); i++) list.setItemChecked(i, selected.contains(images.get(i)));
        list.setOnItemClickListener((parent, view, i, id) -> {
            ImageItem item = images.get(i);
            if (selected.contains(item)) selected.remove(item);
            else if (selected.size() >= picker.selectLimit) {
                Toast.makeText(this, "最多选择" + picker.selectLimit + "张图片", Toast.LENGTH_SHORT).show();
            } else selected.add(item);
            list.setItemChecked(i, selected.contains(item));
            updateDone();
        });
        updateDone();
        if (savedInstanceState == null && getIntent().getBooleanExtra("TAKE", false)) takePicture();
    }

    private Button button(String text, View.OnClickListener listener) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(listener);
        return b;
    }

    private View row(ImageItem item) {
        LinearLayout row = new LinearLayout(this);
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (picker.l() != null) picker.l().displayImage(this, item.b, image, size, size);
        row.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(this);
        name.setText(new File(item.b).getName());
        row.addView(name);
        row.setBackgroundColor(selected.contains(item) ? 0x3300A0E9 : 0);
        return row;
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + picker.selectLimit + ")");
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) images.add(item(path));
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
        }
    }

    static ImageItem item(String path) {
        ImageItem item = new ImageItem();
        item.b = path;
        item.path = path;
        return item;
    }

    private void takePicture() {
        // No output file is passed, so only the camera's small thumbnail in the "data" extra comes
        // back, whereas the real picker passes MediaStore.EXTRA_OUTPUT and keeps the full photo.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) return;
        Object photo = data.getExtras().get("data");
        if (photo instanceof Bitmap) {
            ArrayList<ImageItem> taken = new ArrayList<>();
            taken.add(item(save((Bitmap) photo, "IMG_")));
            finishWith(taken);
        }
    }

    private String save(Bitmap bitmap, String prefix) {
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    private void finishWith(ArrayList<ImageItem> items) {
        // The crop here is automatic: it takes the largest centred area in focusWidth:focusHeight
        // proportions, scales it to outPutX by outPutY and ignores the style and saveRectangle,
        // whereas the real picker opens a crop screen where the user places the frame.
        if (picker.crop && picker.selectLimit == 1 && items.size() == 1) {
            Bitmap source = BitmapFactory.decodeFile(items.get(0).b);
            if (source != null) {
                float ratio = (float) picker.focusWidth / picker.focusHeight;
                int w = Math.min(source.getWidth(), Math.round(source.getHeight() * ratio));
                int h = Math.min(source.getHeight(), Math.round(w / ratio));
                Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
                items = new ArrayList<>();
                items.add(item(save(Bitmap.createScaledBitmap(cut, picker.outPutX, picker.outPutY, true), "CROP_")));
            }
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }
}
