/*
 * A two-pane category browser loaded from the bundled category.json asset. The left list shows
 * each module title and the right list shows the matching category groups. initViews creates both
 * adapters over empty lists, then reads and parses the asset and fills titles, dataBeans and
 * positions in step. Tapping a left entry jumps the right list to that group. Scrolling the right
 * list by hand moves the left selection and the title to the group at the first visible row. The
 * back button finishes the screen.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.CategoryBean;
import com.beltetec.zhangxunbao.mvp.ui.adapter.CategoryGroupAdapter;
import com.beltetec.zhangxunbao.mvp.ui.adapter.LeftMenuAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DesignatedMerchantActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView menuListView;
    private ListView homeListView;

    private LeftMenuAdapter menuAdapter;
    private CategoryGroupAdapter homeAdapter;

    private List<String> titles = new ArrayList<>();
    private List<CategoryBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Maps a left-menu index to the right-list position where its group starts. With one row per
     * group it holds 0, 1, 2 and so on, so positions.get(i) equals i.
     */
    private List<Integer> positions;
    /**
     * The left index last chosen by scrolling, starting at 0. Only the scroll listener updates it;
     * menu taps do not.
     */
    private int currentIndex;

    private TextView titleView;
    ImageButton backButton;

    /**
     * Reads the whole asset as UTF-8 and joins its lines with the line breaks removed, which JSON
     * parsing does not need. On an IOException the trace is printed and the text read so far is
     * returned, which may be the empty string. The finally block closes the reader whether or not
     * reading failed.
     */
    public static String readAssetFile(Context context, String fileName) {
        String result = "";
        StringBuilder builder = new StringBuilder();
        AssetManager mng = context.getAssets();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(mng.open(fileName), "utf-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        result = builder.toString();

        return result;
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.allclass_reback); //点击返回上一页
        backButton.setOnClickListener(this);

        menuListView = (ListView) findViewById(R.id.lv_menu);
        titleView = (TextView) findViewById(R.id.tv_titile);
        homeListView = (ListView) findViewById(R.id.lv_home);

        menuAdapter = new LeftMenuAdapter(DesignatedMerchantActivity.this, titles);
        menuListView.setAdapter(menuAdapter);

        homeAdapter = new CategoryGroupAdapter(DesignatedMerchantActivity.this, dataBeans);
        homeListView.setAdapter(homeAdapter);

        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // notifyDataSetInvalidated redraws the left list with its new selection. The title
                // and the right-list jump use the same index through positions.
                menuAdapter.setSelectedPosition(position);
                menuAdapter.notifyDataSetInvalidated();
                titleView.setText(titles.get(position));
                int selectPosition = positions.get(position);
                homeListView.setSelection(selectPosition);
            }
        });
        homeListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While the list is idle, onScroll returns at once, so only callbacks during a
                // touch scroll or fling can change the selection.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    return;
                }
                int currentPosition = firstVisibleItem;
                // indexOf finds the menu entry whose group starts at the first visible row, and
                // gives -1 when none does. For example, a first visible row of 3 gives position 3.
                // If currentIndex is not already 3, menu entry 3 and its title become current.
                int position = positions.indexOf(currentPosition);
                if (currentIndex != position && position >= 0) {
                    currentIndex = position;
                    titleView.setText(titles.get(currentIndex));
                    menuAdapter.setSelectedPosition(currentIndex);
                    menuAdapter.notifyDataSetInvalidated();
                }
            }
        });
        // The asset is read and parsed on the main thread. The adapters already hold titles and
        // dataBeans, so filling those lists and then notifying is enough to show the data.
        String data = readAssetFile(DesignatedMerchantActivity.this, "category.json");
        CategoryBean categoryBean = new Gson().fromJson(data, CategoryBean.class);
        positions = new ArrayList<>();
        for (int i = 0; i < categoryBean.getData().size(); i++) {
            CategoryBean.DataBean o = categoryBean.getData().get(i);
            titles.add(o.getModuleTitle());
            positions.add(i);
            dataBeans.add(o);
        }

        // Requires the asset to hold at least one module, because get(0) on an empty data list
        // throws.
        titleView.setText(categoryBean.getData().get(0).getModuleTitle());
        menuAdapter.notifyDataSetChanged();
        homeAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allclass_reback:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because its findViewById calls look up
        // views in this layout.
        setContentView(R.layout.activity_designated_merchant);

        initViews();


    }
}
