/*
 * Lists Baidu map POI search results. For each row, convert hands the PoiInfo to bindPoi, which
 * puts its name and address into two text views of the layout given at construction.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.MyViewHolder;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<PoiInfo, MyViewHolder> {
    public AddressAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Copies name and address as they are. The base adapter reaches this through convert once for
     * every row it binds.
     */
    protected void bindPoi(MyViewHolder helper, PoiInfo poiInfo) {
        helper.setText(R.id.tv_place_name, poiInfo.name);
        helper.setText(R.id.tv_place_address, poiInfo.address);
    }

    @Override
    protected void convert(MyViewHolder helper, PoiInfo item) {
        bindPoi(helper, item);
    }
}
