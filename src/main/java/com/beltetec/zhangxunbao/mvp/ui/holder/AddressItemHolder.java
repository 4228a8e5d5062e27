/*
 * Row holder for a Baidu map PoiInfo item, exposing place name and address text views that
 * ButterKnife fills by id.
 */
package com.beltetec.zhangxunbao.mvp.ui.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.jess.arms.base.g;
import com.beltetec.zhangxunbao.R;

public class AddressItemHolder extends g<PoiInfo> {


        @BindView(R.id.tv_place_name)
        TextView mTvPlaceName;
        @BindView(R.id.tv_place_address)
        TextView mTvPlaceAddress;


}
