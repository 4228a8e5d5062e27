/*
 * Binds the single RecyclerView field of ServiceBrandActivity from the given view and clears it in
 * unbind; a layout without rv_service_brand throws during construction.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;

public class ServiceBrandActivity_ViewBinding implements Unbinder {
    private ServiceBrandActivity target;

    @UiThread
    public ServiceBrandActivity_ViewBinding(ServiceBrandActivity target, View view) {
        this.target = target;

        target.mRvServiceBrand = Utils.findRequiredViewAsType(view, R.id.rv_service_brand, "field 'mRvServiceBrand'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceBrandActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing the field
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvServiceBrand = null;
    }
}
