/*
 * Butter Knife binding for the voucher list screen. The constructor looks up the refresh layout
 * and the RecyclerView in the source view and assigns them to the activity's fields. unbind clears
 * both fields and the stored target.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltetec.zhangxunbao.R;

public class VoucherListActivity_ViewBinding implements Unbinder {
  private VoucherListActivity target;

  @UiThread
  public VoucherListActivity_ViewBinding(VoucherListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher, "field 'mRvVoucher'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvVoucher = null;
  }
}
