/*
 * Connects FindBackPwdActivity to its layout: the constructor looks up the two input fields and
 * the request button by id and wires the two buttons' clicks to GetVerifCode and checkVerifCode,
 * while unbind clears those fields and detaches the listeners.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.ui.widget.AbleEmptyEditText;

public class FindBackPwdActivity_ViewBinding implements Unbinder {
  private FindBackPwdActivity target;

  /**
   * Held so unbind can detach the listeners installed below.
   */
  private View viewGetVerifCode;

  private View viewCheckVerifCode;

  @UiThread
  public FindBackPwdActivity_ViewBinding(final FindBackPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has the wrong type, so a layout mismatch shows up at bind time.
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", AbleEmptyEditText.class);
    target.mEtVerifCode = Utils.findRequiredViewAsType(source, R.id.et_verif_code, "field 'mEtVerifCode'", AbleEmptyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verif_code, "field 'mBtnGetVerifCode' and method 'GetVerifCode'");
    target.mBtnGetVerifCode = Utils.castView(view, R.id.btn_get_verif_code, "field 'mBtnGetVerifCode'", Button.class);
    viewGetVerifCode = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap cannot queue two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GetVerifCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_verif_code, "method 'checkVerifCode'");
    viewCheckVerifCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkVerifCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindBackPwdActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mEtVerifCode = null;
    target.mBtnGetVerifCode = null;

    viewGetVerifCode.setOnClickListener(null);
    viewGetVerifCode = null;
    viewCheckVerifCode.setOnClickListener(null);
    viewCheckVerifCode = null;
  }
}
