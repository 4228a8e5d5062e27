/*
 * Fills each city row of a CommonAdapter with the city's name.
 */
package com.beltetec.zhangxunbao.mvp.ui.widget.city;

import android.content.Context;

import com.beltetec.zhangxunbao.R;

import java.util.List;

/**
 * The city picker's list of cities.
 */
public class MeituanAdapter extends CommonAdapter<MeiTuanBean> {

    public MeituanAdapter(Context context, int layoutId, List<MeiTuanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MeiTuanBean cityBean) {
        // Sets only R.id.tvCity, so the row layout passed in must contain that TextView.
        holder.setText(R.id.tvCity, cityBean.getCity());
    }
}
