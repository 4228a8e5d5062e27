/*
 * Turns one list of map search routes into text rows, all labelled with the single travel type
 * given to the constructor. Each getView sums the distance and duration of the route's steps
 * afresh and formats them as kilometres or metres and whole minutes. A null list gives a count of
 * 0.
 */
package com.beltetec.zhangxunbao.master.bussiness.routePlan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * Rows of the route chooser dialog: one per route, with its way of travel, total length and
 * time, summed over its steps.
 */
public class RouteLineAdapter extends BaseAdapter {

    public enum Type {
        DRIVING_ROUTE("驾车"), TRANSIT_ROUTE("公交"), WALKING_ROUTE("步行"), MASS_TRANSIT_ROUTE("跨城公交");

        /**
         * The label starts every row's text, followed by 路线 and the 1-based route number.
         */
        private final String label;

        Type(String label) {
            this.label = label;
        }
    }

    private final Context context;
    private final List<? extends RouteLine> routeLines;
    private final Type type;

    public RouteLineAdapter(Context context, List<? extends RouteLine> routeLines, Type type) {
        this.context = context;
        this.routeLines = routeLines;
        this.type = type;
    }

    @Override
    public int getCount() {
        return routeLines == null ? 0 : routeLines.size();
    }

    @Override
    public Object getItem(int position) {
        return routeLines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is created.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The padding is 12 density-independent pixels converted to pixels, so a density of 2
        // gives 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        int metres = 0;
        int seconds = 0;
        // A route without steps shows 0米 and the one-minute minimum.
        List<?> steps = routeLines.get(position).getAllStep();
        if (steps != null) {
            for (Object step : steps) {
                // Each step is cast to RouteStep to read its distance in metres and duration in
                // seconds.
                metres += ((RouteStep) step).getDistance();
                seconds += ((RouteStep) step).getDuration();
            }
        }
        // From 1000 m on, the length shows in kilometres with one decimal, so 1500 gives 1.5公里;
        // 800 stays 800米.
        String distance = metres >= 1000 ? String.format("%.1f公里", metres / 1000f) : metres + "米";
        // Minutes come from integer division with a floor of 1, so 45 s shows 1 minute and 130 s
        // shows 2.
        textView.setText(type.label + "路线" + (position + 1) + "  " + distance + "  约" + Math.max(1, seconds / 60) + "分钟");
        return textView;
    }
}
