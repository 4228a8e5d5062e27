/*
 * Binds each ServiceBrand to a row by writing its brand_name into tv_service_brand; the row layout
 * is the resource id the caller passes to the constructor.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.MyViewHolder;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceBrand;

import java.util.List;

public class ServiceBrandAdapter extends BaseQuickAdapter<ServiceBrand, MyViewHolder> {

    public ServiceBrandAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindBrand(MyViewHolder myViewHolder, ServiceBrand serviceBrand) {

        myViewHolder.setText(R.id.tv_service_brand, serviceBrand.brand_name);
    }

    /**
     * The base adapter calls this for every row it binds, and the work is handed to bindBrand.
     */
    @Override
    protected void convert(MyViewHolder helper, ServiceBrand item) {
        bindBrand(helper, item);
    }
}
