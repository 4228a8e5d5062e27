/*
 * Binds a ResetPwdActivity to its layout: the constructor finds the two password fields and the
 * reset button in the source view, stores the fields on the activity, and sends button clicks to
 * resetPwd; unbind undoes this once.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.ui.widget.AbleEmptyEditText;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a repeat call.
   */
  private ResetPwdActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View resetPwdButton;

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the member in the error thrown when the id is missing or has the wrong
    // type.
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", AbleEmptyEditText.class);
    target.mEtRePassword = Utils.findRequiredViewAsType(source, R.id.et_re_password, "field 'mEtRePassword'", AbleEmptyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "method 'resetPwd'");
    resetPwdButton = view;
    // The debouncing listener ignores a rapid second tap, so resetPwd is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind fails here instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNewPassword = null;
    target.mEtRePassword = null;

    resetPwdButton.setOnClickListener(null);
    resetPwdButton = null;
  }
}
