/*
 * Binds ChooseVoucherActivity's voucher list and confirm button from the inflated layout and
 * routes button clicks to sure(). unbind clears those fields and the click listener, and may run
 * only once.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;

public class ChooseVoucherActivity_ViewBinding implements Unbinder {
  private ChooseVoucherActivity target;

  private View clickView;

  @UiThread
  public ChooseVoucherActivity_ViewBinding(final ChooseVoucherActivity target, View source) {
    this.target = target;

    View view;
    // Both ids are required: a layout missing either one makes the constructor throw instead of
    // leaving a field null.
    target.mRvUsableVoucher = Utils.findRequiredViewAsType(source, R.id.rv_usable_voucher, "field 'mRvUsableVoucher'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'sure'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    clickView = view;
    // Taps are debounced, so a fast double tap posts the selection and finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvUsableVoucher = null;
    target.mBtnSure = null;

    // clickView still holds the button after the target's fields are cleared, which is why the
    // listener can be removed here.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
