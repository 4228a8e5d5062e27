/*
 * A full-width dialog placed toward the bottom of the screen that lists strings. Tapping a row
 * passes the click to ItemSelectListener and then dismisses the dialog. The cancel button calls an
 * optional CancelListener and then dismisses it. The constructor only stores the activity, the
 * listener and the items; onCreate inflates the layout, positions the window and then calls
 * setupViews to build the views. Rows get a top, centre, bottom or single-item background
 * depending on their position.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;

import java.util.List;

public class SelectDialog2 extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Button confirmButton;
    private TextView titleView;

    private String title;
    private boolean colorsInitialized = false;

    private int firstItemColor;
    private int otherItemColor;

    private Activity activity;

    private CancelListener cancelListener;

    private ItemSelectListener itemSelectListener;

    private List<String> items;

    public SelectDialog2(Activity context, int theme,
                         ItemSelectListener itemSelectListener, List<String> items) {
        super(context, theme);
        this.activity = context;
        this.itemSelectListener = itemSelectListener;
        this.items = items;

        // Touching outside the dialog cancels it without calling either listener.
        super.setCanceledOnTouchOutside(true);
    }

    private void setupViews() {
        // items must be non-null, because the adapter's getCount calls size on it.
        SelectAdapter adapter = new SelectAdapter(items);

        ListView listView = (ListView) findViewById(R.id.dialog_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        confirmButton = (Button) findViewById(R.id.mBtn_Cancel);
        titleView = (TextView) findViewById(R.id.mTv_Title);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel callback is optional; the dialog is dismissed either way.
                if (cancelListener != null) {
                    cancelListener.onCancel(v);
                }

                dismiss();
            }
        });

        // A null or empty title hides the title view.
        if (title != null && !TextUtils.isEmpty(title) && titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public interface CancelListener {
        void onCancel(View v);
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog for any view that registers this dialog as its click listener.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.view_dialog_select, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height moves the window down toward the bottom of the screen,
        // and x of 0 keeps it from shifting sideways.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        onWindowAttributesChanged(wl);

        // setupViews must run after setContentView above, because it looks up the list, the button
        // and the title by id.
        setupViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The listener is required, since a null one makes any row tap throw; the dialog is
        // dismissed after the callback returns.
        itemSelectListener.onItemSelected(parent, view, position, id);
        this.dismiss();
    }

    public interface ItemSelectListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }

    private class SelectAdapter extends BaseAdapter {

        private List<String> items;

        private LayoutInflater inflater;
        /**
         * holder is a field reused across getView calls, pointing at the tag of the row currently
         * being bound.
         */
        private ViewHolder2 holder;

        public SelectAdapter(List<String> items) {
            this.items = items;
            this.inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A recycled row already carries its ViewHolder2 tag, so only new rows inflate the
            // layout and look up the text view.
            if (view == null) {
                holder = new ViewHolder2();
                view = inflater.inflate(R.layout.view_dialog_item, null);
                holder.text = (TextView) view.findViewById(R.id.dialog_item_bt);
                view.setTag(holder);
            } else {
                holder = (ViewHolder2) view.getTag();
            }

            holder.text.setText(items.get(position));

            // Both row colours come from the blue colour resource.
            if (!colorsInitialized) {
                firstItemColor = activity.getResources().getColor(R.color.blue);
                otherItemColor = activity.getResources().getColor(R.color.blue);
            }

            // The background is chosen by position: a single item gets the standalone background;
            // otherwise the first row gets the top, the last the bottom and the rest the centre
            // background, so 3 items give top, centre, bottom.
            if (1 == items.size()) {
                holder.text.setTextColor(firstItemColor);
                holder.text
                        .setBackgroundResource(R.drawable.dialog_item_bg_only);
            } else if (position == 0) {
                holder.text.setTextColor(firstItemColor);
                holder.text
                        .setBackgroundResource(R.drawable.select_dialog_item_bg_top);
            } else if (position == items.size() - 1) {
                holder.text.setTextColor(otherItemColor);
                holder.text
                        .setBackgroundResource(R.drawable.select_dialog_item_bg_buttom);
            } else {
                holder.text.setTextColor(otherItemColor);
                holder.text
                        .setBackgroundResource(R.drawable.select_dialog_item_bg_center);
            }

            return view;
        }

    }

    /**
     * Holds the row's text view and is stored as the row's tag, so recycled rows skip the repeated
     * lookup.
     */
    public static class ViewHolder2 {
        public TextView text;
    }
}
