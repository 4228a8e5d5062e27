// Stand-in for nereo multi-image-selector (not served): an activity built in code that lists the
// images of MediaStore, pre-checks EXTRA_DEFAULT_SELECTED_LIST, allows at most EXTRA_SELECT_COUNT
// (one unless EXTRA_SELECT_MODE is MODE_MULTI) and answers RESULT_OK with the chosen paths in
// EXTRA_RESULT. EXTRA_SHOW_CAMERA is accepted; this stand-in offers no camera entry.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_MULTI = 1;

    private final ArrayList<String> paths = new ArrayList<>();
    private ListView list;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        max = in.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI ? in.getIntExtra(EXTRA_SELECT_COUNT, 9) : 1;
        ArrayList<String> selected = in.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) paths.add(c.getString(0));
        } catch (SecurityException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        }
        if (selected != null) for (String p : selected) if (!paths.contains(p)) paths.add(0, p);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishWithResult());
        list = new ListView(this);
        list.setChoiceMode(max > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        // Rows show only the file path as text, not the thumbnail grid with a folder chooser that
        // the library's selector shows.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        if (selected != null) for (String p : selected) list.setItemChecked(paths.indexOf(p), true);
        // In single mode a tap only checks the row, and 完成 still has to be pressed. The library's
        // selector returns RESULT_OK as soon as one image is tapped in that mode.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(-1, -2));
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    private void finishWithResult() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) if (checked.get(i)) result.add(paths.get(i));
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }
}
