/*
 * Backs a grid of clickable labels. ids sets the cell count, labels supplies each cell's text, and
 * tapping a cell opens WebActivity with the values entry at that position as its "url" extra. The
 * lists are parallel, so labels and values must be at least as long as ids.
 */
package com.beltetec.zhangxunbao.company.bussiness;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;

import java.util.ArrayList;

public class ReferencePriceAdapter extends BaseAdapter {

	ArrayList<String> ids = new ArrayList<>();
	ArrayList<String> labels = new ArrayList<>();
	ArrayList<String> values = new ArrayList<>();

	Context context;

	public ReferencePriceAdapter(Context context, ArrayList<String> ids, ArrayList<String> labels, ArrayList<String> values) {
		this.context = context;
		this.ids = ids;
		this.labels = labels;
		this.values = values;
	}

	@Override
	public int getCount() {
		return ids.size();
	}

	@Override
	public Object getItem(int position) {
		return ids.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		ItemHolder holder;

		// Reuses a recycled cell and its cached TextView through the tag, and inflates only when
		// no cell is offered.
		if (view == null) {
			holder = new ItemHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_grid2, null);

			holder.label = (TextView) view.findViewById(R.id.grid_text);
			view.setTag(holder);

		} else {
			holder = (ItemHolder) view.getTag();
		}

		holder.label.setText(labels.get(position));
		// The listener is replaced on each bind, so a recycled cell opens the entry for its
		// current position, not its old one.
		holder.label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WebActivity.class);
				// Android requires a new task when an activity is started from a Context that is
				// not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("url", values.get(position));
				context.startActivity(intent);
			}
		});


		return view;
	}

	class ItemHolder {
		TextView label;
	}
}
