/*
 * Shows a list of strings as a full-width choice dialog and hands the tapped row to an item
 * listener before closing. The constructor stores the owner activity, listener and list. onCreate
 * inflates the layout, sets the window animation and geometry, then calls setupViews to bind the
 * list adapter, cancel button and title. The inner adapter gives each row a background chosen by
 * its position, so a single row and the first, middle and last rows each get their own drawable.
 */
package com.beltetec.zhangxunbao.master.bussiness.serviceList;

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
    private Activity owner;
    private String title;
    private int topTextColor;
    private boolean colorsLoaded = false;
    private int bottomTextColor;
    private Button cancelButton;
    private TextView titleView;
    private ItemSelectListener itemListener;
    private CancelClickListener cancelListener;
    private List<String> items;

    public SelectDialog2(Activity owner, int themeResId, ItemSelectListener listener, List<String> data) {
        super(owner, themeResId);
        this.owner = owner;
        itemListener = listener;
        items = data;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Must run after setContentView, because every findViewById here searches the inflated dialog
     * layout; onCreate calls it last. The dialog registers itself as the list's item click
     * listener, so taps reach onItemClick.
     */
    private void setupViews() {
        ServiceProductAdapter adapter = new ServiceProductAdapter(items);
        ListView itemList = (ListView) this.findViewById(R.id.dialog_list);
        itemList.setOnItemClickListener(this);
        itemList.setAdapter(adapter);
        cancelButton = (Button) findViewById(R.id.mBtn_Cancel);
        titleView = (TextView) findViewById(R.id.mTv_Title);
        // Notifies the optional cancel listener first, then dismisses whether or not a listener is
        // set.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancelClick(v);
                }
                dismiss();
            }
        });
        // The title row is shown only for a non-empty title; otherwise GONE collapses it so it
        // takes no space.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent gives the root no layout params, so explicit MATCH_PARENT
        // width and WRAP_CONTENT height are passed to setContentView.
        View view = getLayoutInflater().inflate(R.layout.view_dialog_select, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, layoutParams);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);

        // getAttributes returns the window's own attributes object, which is edited in place and
        // then applied through onWindowAttributesChanged.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // The y offset is the owner display's height in pixels, read through the deprecated
        // Display.getHeight.
        lp.y = owner.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        this.onWindowAttributesChanged(lp);
        setupViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // itemListener is called with no null check, so the constructor needs a non-null listener;
        // the dialog closes only after the callback returns.
        itemListener.onItemChosen(parent, view, position, id);
        this.dismiss();
    }

    /**
     * position is the row's index into the list given to the constructor, and id carries the same
     * value because getItemId returns the position.
     */
    public interface ItemSelectListener {
        void onItemChosen(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Runs before the dismissal when the cancel button is pressed.
     */
    public interface CancelClickListener {
        void onCancelClick(View v);
    }

    /*
    适配器
         */
    private class ServiceProductAdapter extends BaseAdapter {
        private List<String> items;
        /**
         * Reassigned at the start of every getView call before use, so it carries no state from
         * one row to the next.
         */
        private ItemViewHolder holder;
        private LayoutInflater inflater;

        public ServiceProductAdapter(List<String> list) {

            this.items = list;
            inflater = owner.getLayoutInflater();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A newly created row inflates the item layout once and keeps its TextView in the
            // view's tag. A recycled row reads the label back from the tag, so findViewById runs
            // only for new rows.
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = inflater.inflate(R.layout.view_dialog_item, null);
                holder.label = (TextView) convertView.findViewById(R.id.dialog_item_bt);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            holder.label.setText(items.get(position));

            // Both colours come from the same blue resource, so every row's text is the same
            // colour and only the backgrounds differ.
            if (!colorsLoaded) {
                topTextColor = owner.getResources().getColor(R.color.blue);
                bottomTextColor = owner.getResources().getColor(R.color.blue);
            }

            // The single-item case is checked first so a lone row is not styled as the top row.
            // With three items, position 0 gets the top drawable, 1 the center drawable and 2 the
            // bottom one.
            if (1 == items.size()) {
                holder.label.setTextColor(topTextColor);
                holder.label.setBackgroundResource(R.drawable.dialog_item_bg_only);
            } else if (position == 0) {
                holder.label.setTextColor(topTextColor);
                holder.label.setBackgroundResource(R.drawable.select_dialog_item_bg_top);
            } else if (position == items.size() - 1) {
                holder.label.setTextColor(bottomTextColor);
                holder.label.setBackgroundResource(R.drawable.select_dialog_item_bg_buttom);
            } else {
                holder.label.setTextColor(bottomTextColor);
                holder.label.setBackgroundResource(R.drawable.select_dialog_item_bg_center);
            }
            return convertView;
        }

    }

    /**
     * Stored as each row view's tag; label is the row's TextView.
     */
    public static class ItemViewHolder {
        public TextView label;
    }

}
